/*
 * A promo asset paired with its product listings. Both are set through setters and may be null
 * until then.
 */
package com.galvitor.data.models;

import com.galvitor.data.models.PromoAsset;
import com.galvitor.data.models.ProductListing;

import java.util.List;

public class JustInItem {
    private PromoAsset promoAsset;
    private List<ProductListing> listings;

    public void setPromoAsset(PromoAsset promoAsset) {
        this.promoAsset = promoAsset;
    }

    public void setListings(List<ProductListing> listings) {
        this.listings = listings;
    }

    public PromoAsset getPromoAsset() {
        return promoAsset;
    }

    public List<ProductListing> getListings() {
        return listings;
    }

    /** Something to show: a promo asset and at least one listing. */
    public boolean isValid() {
        // listings is checked for null before isEmpty is called, so a missing list returns false
        // instead of throwing. For example, an asset with one listing gives true, while an asset
        // with an empty list gives false.
        return promoAsset != null && listings != null && !listings.isEmpty();
    }
}
