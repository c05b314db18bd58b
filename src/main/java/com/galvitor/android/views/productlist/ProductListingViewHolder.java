/*
 * Holds the views of one product row: image, designer, name, price and slug. They are looked up
 * once when the holder is created, so onBindViewHolder can set them directly. Typefaces are also
 * applied here, since they do not change per product: bold display for the designer, roman display
 * for the name and price, and the default font for the slug.
 */
package com.galvitor.android.views.productlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;

public class ProductListingViewHolder extends RecyclerView.ViewHolder {
    
    public ImageView productImageView;
    public TextView designerTextView;
    public TextView productTextView;
    public TextView priceTextView;
    public TextView slugTextView;
    
    public ProductListingViewHolder(View itemView) {
        super(itemView);
        
        productImageView = (ImageView) itemView.findViewById(R.id.product_primary_image);
        designerTextView = (TextView) itemView.findViewById(R.id.product_designer_text);
        designerTextView.setTypeface(Fonts.getFont(itemView.getContext(), "chronicle_disp_bold"));
        productTextView = (TextView) itemView.findViewById(R.id.product_name_text);
        productTextView.setTypeface(Fonts.getFont(itemView.getContext(), "chronicle_disp_roman"));
        priceTextView = (TextView) itemView.findViewById(R.id.product_price_text);
        priceTextView.setTypeface(Fonts.getFont(itemView.getContext(), "chronicle_disp_roman"));
        slugTextView = (TextView) itemView.findViewById(R.id.product_slug_text);
        slugTextView.setTypeface(Fonts.getFont(itemView.getContext(), "Default"));
    }
}
