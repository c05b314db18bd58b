/*
 * Groups one product's sections, from basic info and pricing to sizes, shipping and analytics,
 * each nullable and null by default, so callers must check every part before use.
 */
package com.galvitor.data.api.responses

data class ProductResponse(
    val basicInfo: ProductBasicInfoResponse? = null,
    val gallery: GalleryResponse? = null,
    val pricing: PricingResponse? = null,
    val sizes: List<ProductSizeResponse>? = null,
    val editorial: EditorialResponse? = null,
    val categories: List<ProductCategoryResponse>? = null,
    val outfits: OutfitResponse? = null,
    val relatedProducts: RelatedProductResponse? = null,
    val shipping: ShippingResponse? = null,
    val analytics: ProductAnalyticsResponse? = null
)
