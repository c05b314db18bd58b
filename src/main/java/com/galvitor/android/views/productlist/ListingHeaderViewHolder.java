/*
 * Wraps a header view supplied by the caller as a listing row, without looking up any child views.
 */
package com.galvitor.android.views.productlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListingHeaderViewHolder extends RecyclerView.ViewHolder {
    public ListingHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
