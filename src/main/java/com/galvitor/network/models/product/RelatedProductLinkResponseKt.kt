/*
 * Maps a link response to the core RelatedProductLink, turning each null field, a null image
 * included, into an empty string; a present image becomes its first image URL, built with the
 * argument 200.
 */
@file:JvmName("RelatedProductLinkResponseKt")

package com.galvitor.network.models.product

import com.galvitor.core.models.listings.RelatedProductLink
import com.galvitor.network.models.media.buildFirstImageUrl

fun RelatedProductLinkResponse.toModel(): RelatedProductLink {
    return RelatedProductLink(
        this.code.orEmpty(),
        this.name ?: "",
        this.url ?: "",
        this.image?.buildFirstImageUrl(200) ?: ""
    )
}
