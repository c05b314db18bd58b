/*
 * Holds one listing's product data. Every constructor parameter has a default, so a Product can be
 * built from partial input. Three flags are derived at construction from the video, the editorial
 * description and the outfit contents.
 */
package com.galvitor.data.models.listings

import com.galvitor.data.api.responses.VariantOptionResponse
import com.galvitor.data.models.listings.analytics.ProductAnalytics
import com.galvitor.data.models.listings.editorial.Editorial
import com.galvitor.data.models.listings.enums.BuyableStatus
import com.galvitor.data.models.listings.media.Image
import com.galvitor.data.models.listings.media.Video
import com.galvitor.data.models.listings.outfit.Outfit
import com.galvitor.data.models.listings.pricing.Price

data class Product(
    val code: String = "",
    val name: String = "",
    val substituteOf: String? = null,
    val designerCode: String = "",
    val designerName: String = "",
    val designerUrl: String = "",
    val slug: String = "",
    val image: Image = Image(),
    val video: Video? = null,
    val price: Price = Price(),
    val indicativePrice: Price? = null,
    val formattedMarkdown: String? = null,
    val markdown: Int = 0,
    val wasPrice: String? = null,
    val sizes: List<ProductSize> = emptyList(),
    val categories: List<ProductCategory> = emptyList(),
    val editorial: Editorial = Editorial(),
    val outfit: Outfit = Outfit(),
    val alternativeColours: List<RelatedProductLink> = emptyList(),
    val buyableStatus: BuyableStatus = BuyableStatus.BUYABLE,
    val taxAndDutyMessage: String? = null,
    val analytics: ProductAnalytics = ProductAnalytics(),
    val variantOptions: List<VariantOptionResponse>? = null
) {
    /**
     * These flags are computed from the constructor values when the object is built. Because they
     * are declared in the body, they are left out of equals, hashCode and toString. A copy
     * recomputes them from its new values.
     */
    val hasVideo = video != null
    /**
     * A description made only of whitespace counts as missing.
     */
    val hasDescription = !editorial.description.isBlank()
    /**
     * True when the outfit lists at least one product.
     */
    val hasShownWith: Boolean = outfit.products.isNotEmpty()
}
