package com.galvitor.android.views.products

import com.galvitor.core.base.BaseView
import com.galvitor.core.models.ProductListing

interface ProductDetailView : BaseView
{
    fun showProductDetails(product: ProductListing?)
}
