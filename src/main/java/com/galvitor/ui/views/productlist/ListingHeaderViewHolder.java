package com.galvitor.ui.views.productlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the same header view each time. Position 0 gets no binding.
 */
public class ListingHeaderViewHolder extends RecyclerView.ViewHolder {

  public ListingHeaderViewHolder(View itemView) {
    // Parent view must always be the header view passed through adapter constructor
    super(itemView);
  }

}
