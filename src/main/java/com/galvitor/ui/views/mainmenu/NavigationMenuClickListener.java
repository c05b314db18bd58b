/*
 * Routes a click on one of the shop row's gender buttons back into the adapter.
 * NavigationMenuAdapter creates one listener per button, with index 0 for the menswear button and
 * 1 for the womenswear button, and onClick forwards through the adapter's static dispatch methods.
 */
package com.galvitor.ui.views.mainmenu;

import android.view.View;

public final class NavigationMenuClickListener implements View.OnClickListener {

	public final int index;
	public final NavigationMenuAdapter adapter;

	public NavigationMenuClickListener(NavigationMenuAdapter adapter, int index) {
		this.index = index;
		this.adapter = adapter;
	}

	// Index 0 handles the menswear button, any other index the womenswear button.
	@Override
	public final void onClick(View v) {
		switch (this.index) {
			case 0:
				NavigationMenuAdapter.dispatchMensButtonClick(this.adapter, v);
				return;
			default:
				NavigationMenuAdapter.dispatchWomensButtonClick(this.adapter, v);
				return;
		}
	}
}
