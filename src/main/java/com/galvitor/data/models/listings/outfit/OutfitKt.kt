/*
 * Maps each outfit product, in order, to one gallery model.
 */
@file:JvmName("OutfitKt")

package com.galvitor.data.models.listings.outfit

import com.galvitor.data.models.listings.MatchesGalleryProduct

fun Outfit.toGalleryModels(): List<MatchesGalleryProduct> {
    return this.products.map {
        // The image URL comes from the code alone; productUrl is not copied.
        MatchesGalleryProduct(
            code = it.code,
            name = it.name,
            designerName = it.designerName,
            imageUrl = "https://assets.shop.example/img/product/${it.code}_1_small.jpg"
        )
    }
}
