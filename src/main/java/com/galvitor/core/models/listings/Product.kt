/*
 * Models one product listing as immutable data that nests its image, prices, sizes, categories,
 * editorial and outfit. Every field has a default, so a bare Product() is valid. Three flags are
 * derived from those fields.
 */
package com.galvitor.core.models.listings

import com.galvitor.core.models.listings.analytics.ProductAnalytics
import com.galvitor.core.models.listings.editorial.Editorial
import com.galvitor.core.models.listings.enums.BuyableStatus
import com.galvitor.core.models.listings.media.Image
import com.galvitor.core.models.listings.media.Video
import com.galvitor.core.models.listings.outfit.Outfit
import com.galvitor.core.models.listings.pricing.Price

data class Product(
    val code: String = "",
    val name: String = "",
    val designerCode: String = "",
    val designerName: String = "",
    val designerUrl: String = "",
    val slug: String = "",
    val image: Image = Image(),
    val video: Video? = null,
    val price: Price = Price(),
    val discountedPrice: Price? = null,
    val indicativePrice: Price? = null,
    val markdown: String? = null,
    val wasPrice: String? = null,
    val sizes: List<ProductSize> = emptyList(),
    val categories: List<ProductCategory> = emptyList(),
    val editorial: Editorial = Editorial(),
    val outfit: Outfit = Outfit(),
    val alternativeColours: List<RelatedProductLink> = emptyList(),
    val buyableStatus: BuyableStatus = BuyableStatus.BUYABLE,
    val taxAndDutyMessage: String? = null,
    val analytics: ProductAnalytics = ProductAnalytics()
) {
    /**
     * The three flags are worked out once, when the object is built. Being body properties, they
     * are left out of equals, hashCode and toString, but copy() works them out again.
     */
    val hasVideo = video != null
    /**
     * Is true only when the description holds some non-whitespace text.
     */
    val hasDescription = editorial.description.isNotBlank()
    /**
     * Is true when the outfit lists at least one product.
     */
    val hasShownWith = outfit.products.isNotEmpty()
}
