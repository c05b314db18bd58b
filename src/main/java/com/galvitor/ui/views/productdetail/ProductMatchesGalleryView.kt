/*
 * Contract for a view that is handed recommended products to display.
 */
package com.galvitor.ui.views.productdetail

import com.galvitor.data.models.RecommendedProduct
import com.galvitor.ui.base.BaseView

interface ProductMatchesGalleryView : BaseView {

    fun showRecommendations(products: List<RecommendedProduct>)
}
