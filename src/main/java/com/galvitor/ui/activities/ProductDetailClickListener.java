/*
 * Routes a view click to one of ProductDetailActivity's static handlers, passing the captured
 * activity and the clicked view, so one listener class can serve several buttons.
 */
package com.galvitor.ui.activities;

import android.view.View;

public final class ProductDetailClickListener implements View.OnClickListener {
    // Selects which activity click handler this instance forwards to.
    public final int index;
    public final ProductDetailActivity activity;

    public ProductDetailClickListener(ProductDetailActivity productDetailActivity, int i) {
        index = i;
        activity = productDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ProductDetailActivity activity = this.activity;
        // Mapping: 0 is the right arrow, 1 the left arrow, 2 share and 3 back. Any other value,
        // including negatives or 4 and above, reaches the wishlist handler, so an unexpected index
        // acts as a wishlist click rather than failing.
        switch (index) {
            case 0:
                ProductDetailActivity.handleRightArrowClickOnBind(activity, view);
                return;
            case 1:
                ProductDetailActivity.handleLeftArrowClickOnBind(activity, view);
                return;
            case 2:
                ProductDetailActivity.handleShareClick(activity, view);
                return;
            case 3:
                ProductDetailActivity.handleBackClick(activity, view);
                return;
            default:
                ProductDetailActivity.handleWishlistClick(activity, view);
                return;
        }
    }
}
