/*
 * Caches the title and keyline views of a child menu row, looked up once from the row view, so
 * each bind can restyle them without searching the layout again.
 */
package com.galvitor.android.views.mainmenu;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.galvitor.android.R;

/**
 * View holder for the navigation menu child items
 */
public class NavigationMenuChildViewHolder extends ChildViewHolder {
    public TextView titleText;
    public View keyline;

    public NavigationMenuChildViewHolder(View itemView) {
        super(itemView);

        titleText = (TextView) itemView.findViewById(R.id.nav_menu_subtitle);
        keyline = itemView.findViewById(R.id.nav_menu_rule);
    }
}
