/*
 * Converts a network facet into either the listings filter model or the legacy facet group,
 * turning null strings and lists into empty ones and converting each value through the matching
 * FacetValueResponse function.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.models.FacetGroup
import com.galvitor.data.models.listings.Filter2

/**
 * Style strings must match exactly, so a null style, a different letter case such as "Binary", or
 * any unlisted string becomes UNKNOWN.
 */
fun FacetResponse.toModel(): Filter2.Facet {
    return Filter2.Facet(
        id = id.orEmpty(),
        name = this.name.orEmpty(),
        trackingId = trackingId.orEmpty(),
        values = values?.map { it.toModel() }.orEmpty(),
        style = when (style) {
            "binary" -> Filter2.Facet.Style.BINARY
            "sizesshoes" -> Filter2.Facet.Style.SHOE_SIZES
            "price" -> Filter2.Facet.Style.PRICE
            "colours" -> Filter2.Facet.Style.COLOURS
            "sizesclothes" -> Filter2.Facet.Style.CLOTHES_SIZES
            "designers" -> Filter2.Facet.Style.DESIGNERS
            else -> Filter2.Facet.Style.UNKNOWN
        }
    )
}

/**
 * Drops the style, and stores id as code.
 */
fun FacetResponse.toLegacyModel(): FacetGroup {
    return FacetGroup(
        code = id.orEmpty(),
        name = this.name.orEmpty(),
        values = values?.map { it.toLegacyModel() }.orEmpty(),
        trackingId = trackingId.orEmpty()
    )
}
