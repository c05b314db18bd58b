/*
 * Holds one selectable filter value as received; every field is nullable.
 */
package com.galvitor.network.models.filters

data class FilterResponse(
  val id: String? = null,
  val name: String? = null,
  val query: String? = null,
  val selected: Boolean? = null
)
