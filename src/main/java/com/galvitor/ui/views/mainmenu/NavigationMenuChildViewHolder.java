/*
 * Holds the title text and keyline of a child navigation menu row, looked up once from the
 * inflated item view so that each bind can reuse them.
 */
package com.galvitor.ui.views.mainmenu;

import android.view.View;
import android.widget.TextView;

import com.galvitor.android.R;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

public class NavigationMenuChildViewHolder extends ChildViewHolder {

	public TextView titleText;
	public View keyline;

	public NavigationMenuChildViewHolder(View itemView) {
		super(itemView);
		titleText = (TextView) itemView.findViewById(R.id.nav_menu_subtitle);
		keyline = itemView.findViewById(R.id.nav_menu_rule);
	}
}
