/*
 * Holds the progress bar of the infinite-scroll footer row. It is looked up once and tinted black
 * through an SRC_IN color filter on its indeterminate drawable. The row needs no binding
 * afterwards.
 */
package com.galvitor.ui.views.productlist;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class ListingInfiniteLoadFooterViewHolder extends RecyclerView.ViewHolder {

  public ProgressBar loadingProgress;

  public ListingInfiniteLoadFooterViewHolder(View itemView) {
    super(itemView);

    this.loadingProgress = itemView.findViewById(R.id.plp_loading);
    this.loadingProgress.getIndeterminateDrawable().setColorFilter(Color.BLACK,
        android.graphics.PorterDuff.Mode.SRC_IN);
  }
}
