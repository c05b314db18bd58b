/*
 * One filter option with a count; name, code and isActive are mutable.
 */
package com.galvitor.data.models

data class Facet(
    val count: Int = 0,
    var name: String = "",
    var code: String = "",
    var isActive: Boolean = false,
    val selected: Boolean = false,
    val queryParam: String = ""
)
