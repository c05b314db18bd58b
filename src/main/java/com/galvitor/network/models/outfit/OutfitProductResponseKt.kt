/*
 * Maps a product response to the core model, replacing each null field with an empty string so no
 * field stays null.
 */
@file:JvmName("OutfitProductResponseKt")

package com.galvitor.network.models.outfit

import com.galvitor.core.models.listings.outfit.OutfitProduct

fun OutfitProductResponse.toModel(): OutfitProduct {
    return OutfitProduct(
        code = this.code ?: "",
        name = this.name ?: "",
        designerName = this.designerName ?: "",
        productUrl = this.productUrl ?: ""
    )
}
