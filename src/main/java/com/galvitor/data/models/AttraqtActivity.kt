/*
 * Builds tracking activity records for user events: adding to or removing from the cart,
 * purchases, clicks on products or facets, and views of product pages or search results. Each
 * public builder fixes the action string and the target fields. It then passes them through the
 * private click or view helper, or straight to buildActivity, which constructs the data class.
 * Every builder puts the caller's locale into the metadata. Only add-to-cart and purchase also
 * carry a quantity, and purchase adds the order id, price and currency.
 */
package com.galvitor.data.models

/**
 * sourceId stays null for cart adds, removals, purchases and product-page views; the click and
 * search-results builders require one.
 */
data class AttraqtActivity(
        val action: String,
        val sourceId: String? = null,
        val target: AttraqtActivityTarget,
        val metadata: AttraqtActivityMetaData,
        val user: AttraqtUser
)

fun buildAddToCartActivity(productCode: String, quantity: Int, user: AttraqtUser, locale: String): AttraqtActivity = buildActivity(
    action = "add-to-cart",
    target = AttraqtActivityTarget(product = productCode),
    metadata = AttraqtActivityMetaData(locale = locale, quantity = quantity),
    user = user
)

private fun buildClickActivity(target: AttraqtActivityTarget, sourceId: String?, user: AttraqtUser, locale: String): AttraqtActivity = buildActivity(
    action = "click",
    target = target,
    sourceId = sourceId,
    metadata = AttraqtActivityMetaData(locale = locale),
    user = user
)

fun buildFacetClickActivity(facetTrackingId: String, facetValue: String, sourceId: String, user: AttraqtUser, locale: String): AttraqtActivity =
    buildClickActivity(
        target = AttraqtActivityTarget(facet = facetTrackingId, facetValue = facetValue),
        sourceId = sourceId,
        user = user,
        locale = locale
    )

fun buildPdpViewActivity(productCode: String, user: AttraqtUser, locale: String): AttraqtActivity = buildViewActivity(
    target = AttraqtActivityTarget(product = productCode),
    sourceId = null,
    user = user,
    locale = locale
)

fun buildProductClickActivity(productCode: String, sourceId: String, user: AttraqtUser, locale: String): AttraqtActivity =
    buildClickActivity(
        target = AttraqtActivityTarget(product = productCode),
        sourceId = sourceId,
        user = user,
        locale = locale
    )

/**
 * The price goes into the metadata unchanged as the integer priceInPence, so 12.99 in GBP would be
 * passed in as 1299; nothing here converts it.
 */
fun buildPurchaseActivity(productCode: String, orderId: String, quantity: Int, priceInPence: Int, currencyIso: String, user: AttraqtUser, locale: String): AttraqtActivity =
    buildActivity(
        action = "purchase",
        target = AttraqtActivityTarget(product = productCode),
        metadata = AttraqtActivityMetaData(locale = locale, quantity = quantity, orderId = orderId, price = priceInPence, currency = currencyIso),
        user = user
    )

fun buildRemoveFromCartActivity(productCode: String, user: AttraqtUser, locale: String): AttraqtActivity = buildActivity(
    action = "remove-from-cart",
    target = AttraqtActivityTarget(product = productCode),
    metadata = AttraqtActivityMetaData(locale = locale),
    user = user
)

/**
 * The target uses the fixed page name "searchResults" with the raw query as searchTerms, rather
 * than a product code.
 */
fun buildSearchResultsViewActivity(searchQuery: String, sourceId: String, user: AttraqtUser, locale: String): AttraqtActivity =
    buildViewActivity(
        target = AttraqtActivityTarget(page = "searchResults", searchTerms = searchQuery),
        sourceId = sourceId,
        user = user,
        locale = locale
    )

private fun buildViewActivity(target: AttraqtActivityTarget, sourceId: String? = null, user: AttraqtUser, locale: String): AttraqtActivity = buildActivity(
    action = "view",
    target = target,
    sourceId = sourceId,
    metadata = AttraqtActivityMetaData(locale = locale),
    user = user
)

/**
 * Every builder ends here; the named arguments are placed into the constructor's positional order
 * of action, sourceId, target, metadata and user.
 */
private fun buildActivity(action: String, target: AttraqtActivityTarget, sourceId: String? = null, metadata: AttraqtActivityMetaData, user: AttraqtUser): AttraqtActivity =
    AttraqtActivity(action, sourceId, target, metadata, user)
