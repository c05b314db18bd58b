/*
 * Holds a menu response: an optional dark-mode flag, a list of items and a header image, with
 * every property nullable and defaulting to null.
 */
package com.galvitor.data.api.responses

data class MenuResponse(
        val darkMode: Boolean? = null,

        val items: List<Item>? = null,
        val headerImage: HeaderImage? = null
) {
    data class Item(
            val sys: Sys? = null,
            val fields: Fields? = null
    )

    /**
     * Sys and ContentType refer to each other, so an item's content type carries its own Sys.
     */
    data class Sys(
            val id: String? = null,
            val contentType: ContentType? = null
    )

    data class ContentType(
            val sys: Sys? = null
    )

    /**
     * Subitems are further Item values, so menus can nest to any depth.
     */
    data class Fields(
            val title: String? = null,
            val display: String? = null,
            val url: String? = null,
            val subitems: List<Item>? = null,

            val privateSale: Boolean? = null,
            val firstAccess: Boolean? = null,
            val saleHighlight: Boolean? = null)

    data class HeaderImage(
            val fields: Fields? = null
    ) {
        data class Fields(
                val file: File? = null
        ) {
            data class File(
                    val url: String? = null
            )
        }
    }
}
