/*
 * Holder for the contact row; it keeps no view references and the adapter binds nothing into it.
 */
package com.galvitor.android.views.carlos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PrivateShoppingContactUsViewHolder extends RecyclerView.ViewHolder {

    public PrivateShoppingContactUsViewHolder(View itemView) {
        super(itemView);
    }
}
