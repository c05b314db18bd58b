/*
 * Maps a related-product link, with missing text fields as empty strings and the image passed to
 * buildFirstImageUrl with 200.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.RelatedProductLinkResponse
import com.galvitor.data.models.listings.RelatedProductLink

fun RelatedProductLinkResponse.toModel() = RelatedProductLink(
        code.orEmpty(),
        name.orEmpty(),
        url.orEmpty(),
        image?.buildFirstImageUrl(200).orEmpty()
)
