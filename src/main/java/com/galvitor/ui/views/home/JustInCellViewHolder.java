/*
 * Binds one product cell of the Just In carousel. The cell shows the designer name in capitals in
 * a bold font and a primary list image that Picasso loads, with a placeholder, from a URL built
 * from the product code. A tap on the cell posts a ProductSelectedEvent carrying that code on the
 * shared MatchesBus.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.Product;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductSelectedEvent;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.utilities.ProductImageHelper;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

public class JustInCellViewHolder extends RecyclerView.ViewHolder {

  private ImageView productImage;
  private TextView productTitle;

  public JustInCellViewHolder(View view) {
    super(view);
    productImage = (ImageView) view.findViewById(R.id.just_in_product_image);
    productTitle = (TextView) view.findViewById(R.id.just_in_product_title);
  }

  public void setModel(Context context, Product model) {
    productTitle.setText(model.getDesignerName().toUpperCase());
    productTitle.setTypeface(Fonts.getFont(context, "chronicle_disp_bold"));
    itemView.setOnClickListener(
        view -> MatchesBus.getInstance().post(new ProductSelectedEvent(model.getCode())));
    RequestCreator imageRequest =
        Picasso.get().load(ProductImageHelper.generatePrimaryListImageUrl(model.getCode()));
    imageRequest.placeholder(R.drawable.simple_placeholder);
    // No callback is passed, so the outcome of the image load is not observed here.
    imageRequest.into(productImage, null);
  }
}
