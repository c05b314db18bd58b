/*
 * Converts a breadcrumb response into Breadcrumb, replacing each null field (id, name, facet,
 * remove query, url) with an empty string.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.BreadcrumbResponse
import com.galvitor.data.models.listings.Breadcrumb

fun BreadcrumbResponse.toModel(): Breadcrumb =
    Breadcrumb(
        id ?: "",
        name ?: "",
        facetId ?: "",
        removeQuery ?: "",
        relativeUrl ?: ""
    )
