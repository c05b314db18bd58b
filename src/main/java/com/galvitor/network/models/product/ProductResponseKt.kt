/*
 * Maps a network ProductResponse into domain models: the full Product listing, a
 * recommended-product summary, cart info and a legacy ProductListing. Every nested field of the
 * response may be null, so each mapper substitutes empty strings, empty lists or
 * default-constructed objects rather than failing. Price selection is shared: buildPrice prefers
 * the billing price over the recommended retail price, and both the was-price and the legacy
 * prices depend on whether billing pricing is present. Only the first gallery image and video are
 * used.
 */
package com.galvitor.network.models.product

import com.fenlera.listings.models.RecommendedProduct
import com.galvitor.core.models.Designer
import com.galvitor.core.models.ProductListing
import com.galvitor.core.models.Price as LegacyPrice
import com.galvitor.core.models.listings.Product
import com.galvitor.core.models.listings.analytics.ProductAnalytics
import com.galvitor.core.models.listings.editorial.Editorial
import com.galvitor.core.models.listings.enums.BuyableStatus
import com.galvitor.core.models.listings.media.Image
import com.galvitor.core.models.listings.outfit.Outfit
import com.galvitor.core.models.listings.pricing.Price
import com.galvitor.core.models.shoppingbag.CartProductInfo
import com.galvitor.network.models.analytics.toModel
import com.galvitor.network.models.editorial.toModel
import com.galvitor.network.models.enums.toBuyableStatus
import com.galvitor.network.models.media.buildFirstImageUrl
import com.galvitor.network.models.media.toModel
import com.galvitor.network.models.outfit.toModel
import com.galvitor.network.models.pricing.PriceDataResponse
import com.galvitor.network.models.pricing.toModel
import java.math.BigDecimal

fun ProductResponse.toModel(imageWidth: Int): Product = Product(
    basicInfo?.code.orEmpty(),
    basicInfo?.name.orEmpty(),
    basicInfo?.designerCode.orEmpty(),
    basicInfo?.designerName.orEmpty(),
    basicInfo?.designerUrl.orEmpty(),
    basicInfo?.slug.orEmpty(),
    gallery?.images?.firstOrNull()?.toModel(imageWidth) ?: Image(),
    gallery?.videos?.firstOrNull()?.toModel(),
    buildPrice(),
    pricing?.billing?.toModel(),
    pricing?.indicative?.toModel(),
    pricing?.markdown,
    buildWasPrice(),
    sizes?.map { it.toModel() }.orEmpty(),
    categories?.map { it.toModel() }.orEmpty(),
    editorial?.toModel() ?: Editorial(),
    outfits?.toModel() ?: Outfit(),
    relatedProducts?.alternativeColours?.map { it.toModel() }.orEmpty(),
    basicInfo?.buyableStatus?.toBuyableStatus() ?: BuyableStatus.BUYABLE,
    shipping?.taxAndDuty,
    analytics?.toModel() ?: ProductAnalytics()
)

/**
 * The thumbnail is built at a fixed width of 200.
 */
fun ProductResponse.toRecommendedProduct() = RecommendedProduct(
    code = basicInfo?.code.orEmpty(),
    name = basicInfo?.name.orEmpty(),
    designerName = basicInfo?.designerName.orEmpty(),
    price = buildPrice().displayValue,
    thumbnailUrl = gallery?.images?.firstOrNull()?.buildFirstImageUrl(200).orEmpty()
)

/**
 * Billing price wins and the rrp is only a fallback; an empty Price results when neither exists.
 */
private fun ProductResponse.buildPrice(): Price =
    pricing?.billing?.toModel()
        ?: pricing?.rrp?.toModel()
        ?: Price()

private fun ProductResponse.buildWasPrice(): String? {
    val pricingInfo = pricing ?: return null
    // A was-price is only produced alongside a billing price, and indicative is then preferred
    // over rrp.
    pricingInfo.billing ?: return null

    return pricingInfo.indicative?.displayValue
        ?: pricingInfo.rrp?.displayValue
}

fun ProductResponse.toCartProductInfo(): CartProductInfo {
    return CartProductInfo(
        basicInfo = basicInfo?.code.orEmpty(),
        sizes = sizes?.map { it.toModel() }.orEmpty(),
        analytics = analytics?.toModel() ?: ProductAnalytics()
    )
}


fun ProductResponse.toLegacyModel(): com.galvitor.core.models.ProductListing = ProductListing(
    code = basicInfo?.code.orEmpty(),
    name = basicInfo?.name.orEmpty(),
    designer = Designer(basicInfo?.designerName.orEmpty()),
    price = buildLegacyPrice(pricing?.rrp),
    previousPrice = pricing?.indicative?.let {
        buildLegacyPrice(it)
    },
    numberOfImages = gallery?.images?.size ?: 1
)

private fun ProductResponse.buildLegacyPrice(
    price: PriceDataResponse?
): LegacyPrice {
    // When billing exists, its display value is used for every legacy price built here, whatever
    // price is passed in.
    val displayValue = pricing?.billing?.displayValue ?: price?.displayValue.orEmpty()
    // Amount is zero without billing; otherwise it is amount over divisor, e.g. 12500 / 100 gives
    // 125.0, with a missing amount taken as 0 and a missing divisor as 1.
    val amount = if (pricing?.billing == null) {
        BigDecimal.ZERO
    } else {
        BigDecimal.valueOf(
            (price?.amount ?: 0).toDouble() / (price?.divisor ?: 1).toDouble()
        )
    }
    val currency = if (pricing?.billing == null) {
        ""
    } else {
        price?.displayValue.orEmpty()
    }

    return LegacyPrice(
        displayValue = displayValue,
        listPrice = displayValue.split(".").first(),
        markdownPercentage = buildBigDecimalMarkdown(),
        amount = amount,
        currency = currency
    )
}

// Strips symbols such as '%' or '-' from the markdown text before parsing it
private fun ProductResponse.buildBigDecimalMarkdown(): BigDecimal {
    // For example "-30%" becomes "30".
    val sanitisedValue = pricing?.markdown.orEmpty().replace("[^A-Za-z0-9 ]".toRegex(), "")
    // An absent or symbol-only markdown yields zero instead of a parse attempt.
    val markdownPercentage = when (sanitisedValue.isBlank()) {
        true -> BigDecimal.ZERO
        false -> BigDecimal(sanitisedValue)
    }
    return markdownPercentage
}
