/*
 * Maps an outfit product response, turning each missing field into an empty string.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.OutfitProductResponse
import com.galvitor.data.models.listings.outfit.OutfitProduct

fun OutfitProductResponse.toModel(): OutfitProduct {
    return OutfitProduct(
        code = code ?: "",
        name = name ?: "",
        designerName = designerName ?: "",
        productUrl = productUrl ?: ""
    )
}
