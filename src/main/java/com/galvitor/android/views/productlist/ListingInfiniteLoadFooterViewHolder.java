/*
 * Holds the footer row shown while more listings load in infinite-scroll mode. It finds the
 * progress bar once and tints its indeterminate drawable black; SRC_IN keeps the drawable's shape
 * but replaces its colour.
 */
package com.galvitor.android.views.productlist;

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
        this.loadingProgress = (ProgressBar) itemView.findViewById(R.id.plp_loading);
        this.loadingProgress.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
    }
}
