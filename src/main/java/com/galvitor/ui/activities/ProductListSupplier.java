/*
 * Supplies one of three parameter objects from ProductListActivity's static factories. Each invoke
 * calls the factory anew, and nothing is stored between calls.
 */
package com.galvitor.ui.activities;

import kotlin.jvm.functions.Function0;
public final class ProductListSupplier implements Function0 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final ProductListActivity activity;

    public ProductListSupplier(ProductListActivity productListActivity, int i) {
        index = i;
        activity = productListActivity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        ProductListActivity activity = this.activity;
        // 0 gives intent scope params and 1 filter scope params; any other value falls through to
        // listing scope params.
        switch (index) {
            case 0:
                return ProductListActivity.newIntentScopeParams(activity);
            case 1:
                return ProductListActivity.newFilterScopeParams(activity);
            default:
                return ProductListActivity.newListingScopeParams(activity);
        }
    }
}
