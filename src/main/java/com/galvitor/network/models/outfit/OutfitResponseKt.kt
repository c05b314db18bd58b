/*
 * Builds an outfit from its converted products; a null product list yields an outfit with no
 * products.
 */
@file:JvmName("OutfitResponseKt")

package com.galvitor.network.models.outfit

import com.galvitor.core.models.listings.outfit.Outfit

fun OutfitResponse.toModel(): Outfit {
    val products = this.products?.map { it.toModel() } ?: emptyList()
    return Outfit(products = products)
}
