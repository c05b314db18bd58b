/*
 * Declares the view callback through which recommended products are handed over for display.
 */
package com.galvitor.android.views.productdetail

import com.fenlera.listings.models.RecommendedProduct
import com.galvitor.core.base.BaseView

interface ProductMatchesGalleryView : BaseView {
    fun showRecommendations(products: List<RecommendedProduct>)
}
