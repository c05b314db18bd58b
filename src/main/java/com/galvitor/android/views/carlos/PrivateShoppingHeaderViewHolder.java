/*
 * Holds the header row's book and contact buttons and its hero, heading and description texts,
 * looked up once when the holder is built; the adapter sets their typefaces and attaches the
 * buttons' click handlers.
 */
package com.galvitor.android.views.carlos;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class PrivateShoppingHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView bookButton;
    public TextView contactButton;
    public TextView hero;
    public TextView heading;
    public TextView desc;

    public PrivateShoppingHeaderViewHolder(View itemView) {
        super(itemView);

        bookButton = (TextView) itemView.findViewById(R.id.carlos_book_button);
        contactButton = (TextView) itemView.findViewById(R.id.carlos_contact_button);
        hero = (TextView) itemView.findViewById(R.id.carlos_shop_hero);

        heading = (TextView) itemView.findViewById(R.id.private_shopping_heading_1);
        desc = (TextView) itemView.findViewById(R.id.private_shopping_description_1);
    }
}
