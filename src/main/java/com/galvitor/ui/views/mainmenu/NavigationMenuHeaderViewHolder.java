/*
 * Holds the views of a top-level navigation menu row, found once from the inflated item view.
 * These are the title, arrow, rule, keylines, search icon, and two alternative content areas: the
 * main one, and the home one holding the mens and womens buttons. NavigationMenuAdapter shows and
 * hides these on each bind, and setExpanded also swaps the arrow image and the rule's visibility.
 */
package com.galvitor.ui.views.mainmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.R;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

public class NavigationMenuHeaderViewHolder extends ParentViewHolder {

	public TextView nameTextView;
	public ImageView imageView;
	public View rule;
	public View topKeyline;
	public View bottomKeyline;
	public View searchIcon;
	public View mainContent;
	public View homeContent;
	public TextView mensButton;
	public TextView womensButton;

	public NavigationMenuHeaderViewHolder(View itemView) {
		super(itemView);
		nameTextView = (TextView) itemView.findViewById(R.id.nav_menu_title);
		imageView = (ImageView) itemView.findViewById(R.id.nav_menu_arrow);
		rule = itemView.findViewById(R.id.nav_menu_rule);
		topKeyline = itemView.findViewById(R.id.nav_menu_top_keyline);
		bottomKeyline = itemView.findViewById(R.id.nav_menu_bottom_keyline);
		searchIcon = itemView.findViewById(R.id.nav_menu_search_icon);
		mainContent = itemView.findViewById(R.id.nav_menu_main_content);
		homeContent = itemView.findViewById(R.id.nav_menu_home_content);
		mensButton = (TextView) itemView.findViewById(R.id.nav_menu_mens_button);
		womensButton = (TextView) itemView.findViewById(R.id.nav_menu_womens_button);
	}

	@Override
	public void setExpanded(boolean expanded) {
		super.setExpanded(expanded);
		if(expanded) {
			imageView.setImageResource(R.drawable.menu_arrow_open);
			// The rule is hidden under an open group and shown again when the group closes. The
			// adapter's bind also forces it visible on every row except shop rows.
			rule.setVisibility(View.GONE);
		} else {
			imageView.setImageResource(R.drawable.menu_arrow_close);
			rule.setVisibility(View.VISIBLE);
		}
	}

}
