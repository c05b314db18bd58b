/*
 * Turns a Product into a gallery entry, using its first image URL, or null if it has none.
 */
@file:JvmName("ProductKt")

package com.galvitor.core.models.listings

fun Product.toGalleryModel(): MatchesGalleryProduct = MatchesGalleryProduct(
    this.code,
    this.name,
    this.designerName,
    this.image.urls.firstOrNull()
)
