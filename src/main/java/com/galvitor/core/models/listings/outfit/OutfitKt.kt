/*
 * Turns an outfit's products into gallery models in the same order, building each image URL from
 * the product code.
 */
package com.galvitor.core.models.listings.outfit

import com.galvitor.core.models.listings.MatchesGalleryProduct

/**
 * An outfit with no products yields an empty list.
 */
fun Outfit.toGalleryModels(): List<MatchesGalleryProduct> {
    return this.products.map {
        MatchesGalleryProduct(
            id = it.code,
            name = it.name,
            designerName = it.designerName,
            imageUrl = "https://assetsprx.store.example/img/product/${it.code}_1_small.jpg"
        )
    }
}
