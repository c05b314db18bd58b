/*
 * Runs one of ProductListActivity's static UI update routines as a Runnable, holding a reference
 * to the activity until the Runnable itself is dropped.
 */
package com.galvitor.ui.activities;

public final class ProductListRunnable implements Runnable {
    // Selects which activity task this instance runs.
    public final int index;
    public final ProductListActivity activity;

    public ProductListRunnable(ProductListActivity productListActivity, int i) {
        index = i;
        activity = productListActivity;
    }

    @Override
    public final void run() {
        int index = this.index;
        ProductListActivity activity = this.activity;
        // 0 scrolls the active filters and 1 updates the toolbar; any other value, including
        // negatives, updates the filter bar.
        switch (index) {
            case 0:
                ProductListActivity.smoothScrollActiveFilters(activity);
                return;
            case 1:
                ProductListActivity.updateToolbar(activity);
                return;
            default:
                ProductListActivity.updateFilterBar(activity);
                return;
        }
    }
}
