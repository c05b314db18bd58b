/*
 * Converts a facet response into either the current FilterFacet or the legacy FacetGroup,
 * replacing null strings with empty ones and a null value list with an empty list, and mapping
 * each value through the matching FilterResponse converter.
 */
package com.galvitor.network.models.filters

import com.galvitor.core.models.FacetGroup
import com.galvitor.core.models.listings.Facet

fun FacetResponse.toModel(): Facet.FilterFacet {
  return Facet.FilterFacet(
    id = id ?: "",
    name = name ?: "",
    trackingId = trackingId ?: "",
    values = values?.map(FilterResponse::toModel) ?: listOf()
  )
}

@Suppress("DEPRECATION")
fun FacetResponse.toLegacyModel(): FacetGroup {
  return FacetGroup(
    id = id ?: "",
    name = name ?: "",
    values = values?.map(FilterResponse::toLegacyModel) ?: listOf(),
    trackingId = trackingId ?: "",
  )
}
