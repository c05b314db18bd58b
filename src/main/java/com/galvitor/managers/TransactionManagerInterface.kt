/*
 * Declares cart actions: adding a variant with price, gift message and source, mini bag setup, and
 * local-to-server cart merging.
 */
package com.galvitor.managers

import com.galvitor.core.models.tracking.AddSource

interface TransactionManagerInterface {

    fun addToCart(
        productVariantCode: String,
        productBaseCode: String,
        price: String,
        giftMessage: String,
        source: AddSource,
    )

    fun initialiseMiniBag()
    fun mergeLocalCartWithServerCart()
}
