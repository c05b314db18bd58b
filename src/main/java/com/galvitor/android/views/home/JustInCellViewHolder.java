/*
 * Binds one plain just-in product cell: the designer name in upper case, the product's primary
 * image, and a tap that posts the product code as a ProductSelectedEvent.
 */
package com.galvitor.android.views.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Product;
import com.squareup.picasso.Picasso;

public class JustInCellViewHolder extends RecyclerView.ViewHolder {
    private ImageView productImage;
    private TextView produceTitle;

    JustInCellViewHolder(@NonNull View itemView) {
        super(itemView);
        this.productImage = itemView.findViewById(R.id.just_in_product_image);
        this.produceTitle = itemView.findViewById(R.id.just_in_product_title);
    }

    public void setModel(Context context, Product product) {
        this.produceTitle.setText(product.getDesignerName().toUpperCase());
        this.produceTitle.setTypeface(Fonts.getFont(context, "chronicle_disp_bold"));
        // Replaced on each bind, so a reused cell always opens the product it currently shows.
        this.itemView.setOnClickListener(view ->
                MatchesBus.getInstance().post(new ProductSelectedEvent(product.getCode())));
        // The placeholder shows until Picasso loads the URL the product manager builds from the
        // product code.
        Picasso.with(context).load(FenleRa.productManager.getPrimaryImageUrl(product.getCode())).placeholder(R.drawable.simple_placeholder).into(this.productImage);
    }
}
