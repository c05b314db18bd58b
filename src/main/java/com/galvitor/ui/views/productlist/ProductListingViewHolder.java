/*
 * Holds the views of one product cell, looked up once per inflated item and given fixed fonts.
 * ProductListAdapter fills the image, designer, name, price and slug on each bind.
 */
package com.galvitor.ui.views.productlist;

import app.effects.EffectsUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class ProductListingViewHolder extends RecyclerView.ViewHolder {

  public ImageView productImageView;
  public TextView designerTextView;
  public TextView productTextView;
  public TextView priceTextView;
  public TextView slugTextView;

  public ProductListingViewHolder(View itemView) {
    super(itemView);

    this.productImageView = itemView.findViewById(R.id.product_primary_image);
    this.designerTextView = itemView.findViewById(R.id.product_designer_text);
    // The designer name gets the bold display face, and the name and price below get the roman
    // face.
    EffectsUtils.applyFont(itemView, "chronicle_disp_bold", this.designerTextView);

    this.productTextView = itemView.findViewById(R.id.product_name_text);
    EffectsUtils.applyFont(itemView, "chronicle_disp_roman", this.productTextView);

    this.priceTextView = itemView.findViewById(R.id.product_price_text);
    EffectsUtils.applyFont(itemView, "chronicle_disp_roman", this.priceTextView);

    this.slugTextView = itemView.findViewById(R.id.product_slug_text);
    // The slug uses the app's Default font, unlike the other text fields.
    EffectsUtils.applyFont(itemView, "Default", this.slugTextView);
  }
}
