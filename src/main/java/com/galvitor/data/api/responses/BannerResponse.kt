/*
 * Models a banner payload as a nullable list of entries, each optionally wrapping heading and body
 * text fields.
 */
package com.galvitor.data.api.responses

data class BannerResponse(
    val data: List<Data>?
) {
    data class Data(
        val fields: Fields? = null
    )

    data class Fields(
        val comingSoonHeading: String? = null,
        val headingText: String? = null,
        val bodyText: String? = null,
        val jpHeading: String? = null,
        val koHeading: String? = null
    )
}
