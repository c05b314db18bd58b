/*
 * Holds the footer's load-more button, found once per inflated footer and given the Default-Bold
 * font. ProductListAdapter sets its visibility and click handling when it binds the footer.
 */
package com.galvitor.ui.views.productlist;

import app.effects.EffectsUtils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class ListingFooterViewHolder extends RecyclerView.ViewHolder {

  public TextView loadMoreButton;

  public ListingFooterViewHolder(View itemView) {
    super(itemView);

    this.loadMoreButton = itemView.findViewById(R.id.plp_load_more_button);

    EffectsUtils.applyFont(itemView, "Default-Bold", this.loadMoreButton);
  }
}
