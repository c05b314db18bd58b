/*
 * A single callback that receives a loaded Product, which may be null.
 */
package com.galvitor.ui.activities

import com.galvitor.data.models.listings.Product

interface ProductSubFragmentInterface {
    fun onProductLoaded(product: Product?)
}
