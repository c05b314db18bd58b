/*
 * Holds a compact product view, built from a full Product by the toSummary extension below.
 */
package com.galvitor.data.models.listings

data class ProductSummary(
    val slug: String,
    val designer: String,
    val name: String,
    val code: String,
    val gallerySize: Int
)

/**
 * gallerySize is the number of image URLs.
 */
fun Product.toSummary() = ProductSummary(
    slug = this.slug,
    designer = this.designerName,
    name = this.name,
    code = this.code,
    gallerySize = this.image.urls.size
)
