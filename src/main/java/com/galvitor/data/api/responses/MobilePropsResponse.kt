/*
 * Holds mobile metadata entries, string-keyed styling and an optional promo height; every field is
 * nullable.
 */
package com.galvitor.data.api.responses

data class MobilePropsResponse(
    val metaData: List<MetaData>? = null,
    val styling: Map<String, StylingResponse>? = null,
    val promoFixedHeight: Float? = null,
) {

    data class MetaData(
        val key: String? = null,
        val type: String?
    )
}
