/*
 * Lists the sort options, each pairing a code matched against a URL's sort argument with a name
 * id.
 */
package com.galvitor.android.modules.redux.listing

enum class ProductSort(val code: String, val nameId: String) {
    PRICE_DESC("priceSort-desc", "sort_price_desc"),
    PRICE_ASC("priceSort-asc", "sort_price_asc"),
    DESIGNER_NAME("designerName", "sort_name"),
    JUST_IN("freshness", "sort_just_in");

}
