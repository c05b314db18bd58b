/*
 * Holds a filter facet as received, with every field nullable and defaulting to null.
 */
package com.galvitor.network.models.filters

data class FacetResponse(
  val id: String? = null,
  val trackingId: String? = null,
  val name: String? = null,
  val style: String? = null,
  val values: List<FilterResponse>? = null
)
