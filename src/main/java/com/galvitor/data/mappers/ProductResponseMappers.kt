/*
 * Turns one ProductResponse from the API into four app models: cart info, the legacy listing, the
 * full listing Product and a recommended product. Every nested field is read through safe calls,
 * so missing data becomes empty text, empty lists, default objects or zero rather than an error.
 * Only the legacy path uses the private helpers: toLegacyModel calls buildLegacyPrice for the RRP
 * and for the indicative price, and each of those calls reads the markdown through
 * buildBigDecimalMarkdown.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.PriceDataResponse
import com.galvitor.data.api.responses.ProductResponse
import com.galvitor.data.api.responses.toBuyableStatus
import com.galvitor.data.models.Designer
import com.galvitor.data.models.Price
import com.galvitor.data.models.ProductListing
import com.galvitor.data.models.RecommendedProduct
import com.galvitor.data.models.listings.Product
import com.galvitor.data.models.listings.analytics.ProductAnalytics
import com.galvitor.data.models.listings.editorial.Editorial
import com.galvitor.data.models.listings.enums.BuyableStatus
import com.galvitor.data.models.listings.media.Image
import com.galvitor.data.models.listings.outfit.Outfit
import com.galvitor.data.models.shoppingbag.CartProductInfo
import java.math.BigDecimal
import java.util.regex.Pattern

/**
 * Only digits survive, so "-20%" becomes "20". A null or blank markdown yields
 * zero rather than a parse.
 */
private fun ProductResponse.buildBigDecimalMarkdown(): BigDecimal {
    val pattern = Pattern.compile("[^0-9]")
    val markdown = pattern.matcher(pricing?.markdown.orEmpty()).replaceAll("")
    return when {
        // The decimal point is stripped too, so "12.5%" becomes 125, not 12.5.
        markdown.isBlank() -> BigDecimal.ZERO
        else -> BigDecimal(markdown)
    }
}

private fun ProductResponse.buildLegacyPrice(price: PriceDataResponse?): Price {
    // When billing is present its display text wins over the passed price, so the indicative price
    // built by toLegacyModel gets the billing text as well.
    val displayValue = pricing?.billing?.displayValue ?: price?.displayValue.orEmpty()
    val value = when {
        pricing?.billing != null -> {
            // Long division drops the fraction before the double conversion, so 12999 over 100
            // gives 129. A zero divisor would throw ArithmeticException.
            val amount = price?.amount ?: 0L
            val divisor = price?.divisor ?: 1
            BigDecimal.valueOf((amount / divisor).toDouble()) ?: BigDecimal.ZERO
        }
        else -> BigDecimal.ZERO
    }
    val indicativeDisplayValue = when {
        pricing?.billing == null -> ""
        else -> price?.displayValue.orEmpty()
    }
    // The amount keeps the text before the first dot, so "£1,250.00" gives "£1,250". Text with no
    // dot is kept whole.
    // The legacy Price holds no numeric value or indicative text, so value and
    // indicativeDisplayValue are not kept.
    return Price(
            displayValue,
            displayValue.split(".").first(),
            buildBigDecimalMarkdown(),
            null,
            null)
}

/**
 * Missing sizes give an empty list and missing analytics a default ProductAnalytics.
 */
fun ProductResponse.toCartProductInfo() = CartProductInfo(
        basicInfo?.code.orEmpty(),
        sizes?.map { it.toModel() }.orEmpty(),
        analytics?.toModel() ?: ProductAnalytics()
)

/**
 * The indicative price is built only when present, otherwise null, but the RRP price is always
 * built, even from a null rrp. The image count falls back to 1 when gallery or images is missing.
 */
fun ProductResponse.toLegacyModel() = ProductListing(
        basicInfo?.code.orEmpty(),
        basicInfo?.name.orEmpty(),
        Designer(basicInfo?.designerName.orEmpty()),
        buildLegacyPrice(pricing?.rrp),
        pricing?.indicative?.let { buildLegacyPrice(it) },
        gallery?.images?.size ?: 1
)

/**
 * Only the first image and first video are kept, and imageWidth reaches only the image mapping. A
 * missing buyable status counts as BUYABLE and a missing raw markdown as 0.
 */
fun ProductResponse.toModel(imageWidth: Int) = Product(
        basicInfo?.code.orEmpty(),
        basicInfo?.name.orEmpty(),
        basicInfo?.substituteOf,
        basicInfo?.designerCode.orEmpty(),
        basicInfo?.designerName.orEmpty(),
        basicInfo?.designerUrl.orEmpty(),
        basicInfo?.slug.orEmpty(),
        gallery?.images?.firstOrNull()?.toModel(imageWidth) ?: Image(),
        gallery?.videos?.firstOrNull()?.toModel(),
        pricing?.billing?.toModel() ?: com.galvitor.data.models.listings.pricing.Price(),
        pricing?.indicative?.toModel(),
        pricing?.markdown,
        pricing?.markdownRaw ?: 0,
        pricing?.rrp?.displayValue,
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
 * The price is the billing display text, and the image is the first one, passed to
 * buildFirstImageUrl with 200.
 */
fun ProductResponse.toRecommendedProduct() = RecommendedProduct(
    basicInfo?.code.orEmpty(),
    basicInfo?.name.orEmpty(),
    basicInfo?.designerName.orEmpty(),
    pricing?.billing?.displayValue.orEmpty(),
    gallery?.images?.firstOrNull()?.buildFirstImageUrl(200).orEmpty(),
)
