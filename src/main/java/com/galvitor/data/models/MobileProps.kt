/*
 * Groups metadata entries, key-indexed styling and a promo height that defaults to zero.
 */
package com.galvitor.data.models

data class MobileProps(
    val metaData: List<MetaData> = listOf(),
    val styling: Map<String, Styling> = mapOf(),
    val promoFixedHeight: Float = 0.0F
) {
    /**
     * Returns null when no styling is stored under the key.
     */
    fun stylingFor(key: String): Styling? {
        return styling[key]
    }

    data class MetaData(
        val key: String? = null,
        val type: String?
    )
}
