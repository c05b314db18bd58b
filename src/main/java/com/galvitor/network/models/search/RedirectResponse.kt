/*
 * Carries an optional redirect URL, null when the response has none.
 */
package com.galvitor.network.models.search

data class RedirectResponse(
    val url: String? = null
)
