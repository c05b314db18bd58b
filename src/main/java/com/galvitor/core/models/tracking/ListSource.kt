/*
 * Enumerates list origins, each paired with a short key unlike its constant name.
 */
package com.galvitor.core.models.tracking

enum class ListSource(val key: String) {
    PRODUCT("plp"),
    SEARCH("slp"),
    DESIGNER("dlp")
}
