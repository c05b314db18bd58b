/*
 * Wraps the contact row's inflated view without looking anything up, since the adapter binds
 * nothing to it.
 */
package com.galvitor.ui.views.carlos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PrivateShoppingContactUsViewHolder extends RecyclerView.ViewHolder {

    public PrivateShoppingContactUsViewHolder(View view){
        super(view);

    }

}
