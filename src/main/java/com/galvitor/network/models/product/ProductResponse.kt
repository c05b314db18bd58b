package com.galvitor.network.models.product

import com.galvitor.network.models.analytics.ProductAnalyticsResponse
import com.galvitor.network.models.editorial.EditorialResponse
import com.galvitor.network.models.media.GalleryResponse
import com.galvitor.network.models.outfit.OutfitResponse
import com.galvitor.network.models.pricing.PricingResponse
import com.galvitor.network.models.shipping.ShippingResponse

/**
 * Complete product response from the network/DTO layer.
 */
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
