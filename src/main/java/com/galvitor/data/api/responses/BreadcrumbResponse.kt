/*
 * One breadcrumb entry whose identifier, name and URL fields all default to null.
 */
package com.galvitor.data.api.responses

data class BreadcrumbResponse(
    val id: String? = null,
    val name: String? = null,
    val facetId: String? = null,
    val removeQuery: String? = null,
    val relativeUrl: String? = null
)
