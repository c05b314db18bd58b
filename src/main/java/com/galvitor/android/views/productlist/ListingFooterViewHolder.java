/*
 * Holds the load-more footer row of a product listing. It finds the button once and gives it the
 * bold default font, so binding only has to set visibility and the click handler.
 */
package com.galvitor.android.views.productlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;

public class ListingFooterViewHolder extends RecyclerView.ViewHolder {

    public TextView loadMoreButton;

    public ListingFooterViewHolder(View itemView) {
        super(itemView);
        this.loadMoreButton = (TextView) itemView.findViewById(R.id.plp_load_more_button);
        this.loadMoreButton.setTypeface(Fonts.getFont(itemView.getContext(), "Default-Bold"));
    }
}
