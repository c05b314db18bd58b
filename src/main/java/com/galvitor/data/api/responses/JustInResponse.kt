/*
 * Models a response pairing optional display text with a list of products, each holding basic info
 * and a gallery.
 */
package com.galvitor.data.api.responses

/**
 * Every field defaults to null, so callers must null-check each one.
 */
data class JustInResponse(
  val content: Content? = null,
  val products: List<Product>? = null
) {
  data class Content(
    val number: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val header: String? = null,
    val more: String? = null,
    val cta: String? = null,
    val url: String? = null
  )

  data class Product(
    val basicInfo: ProductBasicInfoResponse? = null,
    val gallery: GalleryResponse? = null
  )
}
