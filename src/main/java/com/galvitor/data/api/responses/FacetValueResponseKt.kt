/*
 * Converts a facet value response into the new or the legacy model, turning null strings into
 * empty ones.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.models.Facet
import com.galvitor.data.models.listings.Filter2
import com.galvitor.utils.extensions.orFalse

/**
 * Keeps the response field names unchanged, unlike the legacy mapping below.
 */
fun FacetValueResponse.toModel() = Filter2.Facet.Value(
    id = id.orEmpty(),
    name = name.orEmpty(),
    query = query.orEmpty(),
    selected = selected.orFalse()
)

/**
 * Fields are remapped: id becomes code and query becomes queryParam.
 */
fun FacetValueResponse.toLegacyModel() = Facet(
    name = name.orEmpty(),
    code = id.orEmpty(),
    queryParam = query.orEmpty(),
    selected = selected.orFalse()
)
