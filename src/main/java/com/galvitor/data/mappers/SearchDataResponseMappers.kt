/*
 * Copies the search fields, while the second argument is always empty text and the third false.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.SearchDataResponse
import com.galvitor.data.models.listings.SearchData

fun SearchDataResponse.toModel() = SearchData(searchTerm.orEmpty(), "", false, responseId.orEmpty(), searchPass.orEmpty())
