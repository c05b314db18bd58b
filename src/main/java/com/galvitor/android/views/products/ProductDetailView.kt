/*
 * Display contract for a product detail screen that is handed one listing, which may be null.
 */
package com.galvitor.android.views.products

import com.galvitor.ui.base.BaseView
import com.galvitor.data.models.ProductListing

interface ProductDetailView : BaseView
{
    fun showProductDetails(product: ProductListing?)
}
