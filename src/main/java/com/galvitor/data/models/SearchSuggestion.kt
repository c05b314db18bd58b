/*
 * Holds one search suggestion whose type is one of three constants, defaulting to TYPE_DESIGNER.
 */
package com.galvitor.data.models

data class SearchSuggestion(
  val type: Int = TYPE_DESIGNER,
  val name: String = "",
  val url: String = "",
  val code: String? = null
) {
  companion object {
    const val TYPE_DESIGNER = 0
    const val TYPE_CATEGORY = 1
    const val TYPE_POPULAR = 2
  }

}
