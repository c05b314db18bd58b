package com.galvitor.data.models.tracking

/**
 * Keys are short page codes: PRODUCT maps to "plp", not to "product".
 */
enum class ListSource(val key: String) {
  /**
   * Product List Page
   */
  PRODUCT("plp"),

  /**
   * Search List Page
   */
  SEARCH("slp"),

  /**
   * Designer List Page
   */
  DESIGNER("dlp"),
}
