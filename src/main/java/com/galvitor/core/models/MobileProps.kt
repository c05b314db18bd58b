/*
 * Holds metadata entries, styling keyed by string and a promo height; stylingFor looks a style up
 * by key.
 */
package com.galvitor.core.models

data class MobileProps(
    val metaData: List<MetaData> = emptyList(),
    val styling: Map<String, Styling> = emptyMap(),
    val promoFixedHeight: Float = 0f) {

    fun stylingFor(key: String?): Styling? = styling[key]

    data class MetaData(val key: String? = null, val type: String?)

}
