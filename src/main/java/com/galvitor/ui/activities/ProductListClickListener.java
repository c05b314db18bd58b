/*
 * Routes a view click to one of ProductListActivity's static header handlers, passing the captured
 * activity and the clicked view; the constructor's index picks the handler.
 */
package com.galvitor.ui.activities;

import android.view.View;

public final class ProductListClickListener implements View.OnClickListener {
    // Selects which activity click handler this instance forwards to.
    public final int index;
    public final ProductListActivity activity;

    public ProductListClickListener(ProductListActivity productListActivity, int i) {
        index = i;
        activity = productListActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ProductListActivity activity = this.activity;
        // 0 shows the filters and 1 hides them; any other index, negatives included, falls through
        // to the sort header handler.
        switch (index) {
            case 0:
                ProductListActivity.showFiltersHeaderClicked(activity, view);
                return;
            case 1:
                ProductListActivity.hideFiltersHeaderClicked(activity, view);
                return;
            default:
                ProductListActivity.sortHeaderClicked(activity, view);
                return;
        }
    }
}
