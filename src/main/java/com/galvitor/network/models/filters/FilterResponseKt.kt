/*
 * Converts a filter response into the current Filter or the legacy Facet model, replacing each
 * null string with an empty one; the legacy path also turns a null selected flag into false.
 */
package com.galvitor.network.models.filters

import com.galvitor.core.extensions.orFalse
import com.galvitor.core.models.listings.Filter

fun FilterResponse.toModel(): Filter {
  return Filter(
    id = id ?: "",
    name = name ?: "",
    query = query ?: "",
    isSelected = selected.orFalse()
  )
}

@Suppress("DEPRECATION")
fun FilterResponse.toLegacyModel(): com.galvitor.core.models.Facet {
  return com.galvitor.core.models.Facet(
    id = id ?: "",
    name = name ?: "",
    query = query ?: "",
    selected = selected ?: false
  )
}
