/*
 * Holds one filter value: result count, name, code, query parameter and active and selected flags.
 */
package com.galvitor.core.models

@Deprecated("Prefer new Filter object", ReplaceWith("Filter", "com.galvitor.core.models.listings.Filter"))
data class Facet(
    val count: Int = 0,
    var name: String = "",
    var code: String = "",
    var isActive: Boolean = false,
    val selected: Boolean = false,
    val queryParam: String = ""
)
