/*
 * Builds each kind of tracking activity from plain values. Every public function fills an
 * AttraqtActivityTarget and an AttraqtActivityMetaData for one fixed action string, then passes
 * them to the private buildActivity. The view and click functions go through buildViewActivity or
 * buildClickActivity, which set the metadata to the locale alone. Cart and purchase functions call
 * buildActivity directly and add quantity, order or price fields as each needs. Through the
 * JvmName, Java callers reach these as static methods on AttraqtActivityKt.
 */
@file:JvmName("AttraqtActivityKt")

package com.galvitor.network.models.attraqt

/**
 * Each builder in this file ends here, and this is the only place it calls the AttraqtActivity
 * constructor; sourceId defaults to null, so cart and purchase activities go out with no source.
 */
private fun buildActivity(
    action: String,
    target: AttraqtActivityTarget,
    sourceId: String? = null,
    metadata: AttraqtActivityMetaData,
    user: AttraqtUser
) = AttraqtActivity(
    action = action,
    sourceId = sourceId,
    target = target,
    metadata = metadata,
    user = user
)

// view
private fun buildViewActivity(target: AttraqtActivityTarget, sourceId: String? = null, user: AttraqtUser, locale: String) = buildActivity(
    action = "view",
    target = target,
    sourceId = sourceId,
    metadata = AttraqtActivityMetaData(locale = locale),
    user = user
)

/**
 * The target is the fixed page "searchResults" with the query as searchTerms, which the target
 * class serializes under the key "search-terms".
 */
fun buildSearchResultsViewActivity(searchQuery: String, sourceId: String, user: AttraqtUser, locale: String) = buildViewActivity(
    target = AttraqtActivityTarget(page = "searchResults", searchTerms = searchQuery),
    sourceId = sourceId,
    user = user,
    locale = locale
)

/**
 * sourceId is not passed, so it stays null; the product code alone identifies the viewed product.
 */
fun buildPdpViewActivity(productCode: String, user: AttraqtUser, locale: String) = buildViewActivity(
    target = AttraqtActivityTarget(product = productCode),
    user = user,
    locale = locale
)

// click
private fun buildClickActivity(target: AttraqtActivityTarget, sourceId: String?, user: AttraqtUser, locale: String) = buildActivity(
    action = "click",
    target = target,
    sourceId = sourceId,
    metadata = AttraqtActivityMetaData(locale = locale),
    user = user
)

fun buildProductClickActivity(productCode: String, sourceId: String, user: AttraqtUser, locale: String) = buildClickActivity(
    target = AttraqtActivityTarget(product = productCode),
    sourceId = sourceId,
    user = user,
    locale = locale
)

/**
 * Both the facet tracking id and its value go into the target, while page and product stay null.
 */
fun buildFacetClickActivity(facetTrackingId: String, facetValue: String, sourceId: String, user: AttraqtUser, locale: String) = buildClickActivity(
    target = AttraqtActivityTarget(facet = facetTrackingId, facetValue = facetValue),
    sourceId = sourceId,
    user = user,
    locale = locale
)

// other
fun buildAddToCartActivity(productCode: String, quantity: Int, user: AttraqtUser, locale: String) = buildActivity(
    action = "add-to-cart",
    target = AttraqtActivityTarget(product = productCode),
    metadata = AttraqtActivityMetaData(locale = locale, quantity = quantity),
    user = user
)

/**
 * Unlike add-to-cart, the metadata carries only the locale, so quantity stays null.
 */
fun buildRemoveFromCartActivity(productCode: String, user: AttraqtUser, locale: String) = buildActivity(
    action = "remove-from-cart",
    target = AttraqtActivityTarget(product = productCode),
    metadata = AttraqtActivityMetaData(locale = locale),
    user = user
)

/**
 * priceInPence is copied unchanged into the metadata price, so a price of 12.99 must arrive as
 * 1299. The quantity, order id and currency travel with it in the same metadata.
 */
fun buildPurchaseActivity(productCode: String, orderId: String, quantity: Int, priceInPence: Int, currencyIso: String, user: AttraqtUser, locale: String) = buildActivity(
    action = "purchase",
    target = AttraqtActivityTarget(product = productCode),
    metadata = AttraqtActivityMetaData(locale = locale, quantity = quantity, orderId = orderId, price = priceInPence, currency = currencyIso),
    user = user
)
