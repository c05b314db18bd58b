/*
 * Caches the header row's book and contact buttons and its hero, heading and description texts.
 * handleHeaderView sets their fonts and attaches the two click handlers that post overlay
 * requests.
 */
package com.galvitor.ui.views.carlos;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class PrivateShoppingHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Both buttons are cast to TextView, so in the layout they must be TextView or one of its
     * subclasses.
     */
    public TextView bookButton;
    public TextView contactButton;
    public TextView hero;
    public TextView heading;
    public TextView desc;

    public PrivateShoppingHeaderViewHolder(View view){
        super(view);

        this.bookButton      = (TextView) view.findViewById(R.id.carlos_book_button);
        this.contactButton   = (TextView) view.findViewById(R.id.carlos_contact_button);
        this.hero            = (TextView) view.findViewById(R.id.carlos_shop_hero);
        this.heading         = (TextView) view.findViewById(R.id.private_shopping_heading_1);
        this.desc            = (TextView) view.findViewById(R.id.private_shopping_description_1);
    }
}
