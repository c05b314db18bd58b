/*
 * Adapts a one-argument Kotlin function to a ProductListActivity callback and returns that
 * callback's result unchanged; the index chosen at construction selects the callback.
 */
package com.galvitor.ui.activities;

import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink;

import kotlin.jvm.functions.Function1;
public final class ProductListFunction implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final ProductListActivity activity;

    public ProductListFunction(ProductListActivity productListActivity, int i) {
        index = i;
        activity = productListActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        int index = this.index;
        ProductListActivity activity = this.activity;
        // Index 0 needs a FredHopperCampaignLink argument and any other index a String. A
        // mismatched argument throws ClassCastException before the activity is reached.
        switch (index) {
            case 0:
                return ProductListActivity.campaignLinkClicked(activity, (FredHopperCampaignLink) p1);
            default:
                return ProductListActivity.onTextSelected(activity, (String) p1);
        }
    }
}
