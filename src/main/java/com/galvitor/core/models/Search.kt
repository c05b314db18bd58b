/*
 * Mutable search state: nullable gender and query, plus a full-categories-fetched flag defaulting
 * to false.
 */
package com.galvitor.core.models

data class Search(
    var gender: String? = null,
    var query: String? = null,
    var fullCategoriesFetched: Boolean = false
)
