/*
 * Contract for cart operations, implemented by TransactionManager: adding one product, loading the
 * mini bag, and merging the local cart into the server cart.
 */
package com.galvitor.domain.managers

import com.galvitor.data.models.tracking.AddSource

interface TransactionManagerInterface {
    fun mergeLocalCartWithServerCart()
    fun initialiseMiniBag()
    fun addToCart(
        productVariantCode: String?,
        productBaseCode: String,
        price: String?,
        productApiRequest: String?,
        source: AddSource?
    )
}
