/*
 * Search record whose query and fullCategoriesFetched can change after creation, while created
 * defaults to the current time in epoch milliseconds.
 */
package com.galvitor.data.models

import java.util.Date

data class Search(
    var query: String? = null,
    var fullCategoriesFetched: Boolean = false,
    val term: String = "",
    val type: SearchType = SearchType.TEXT,
    val url: String = "",
    val gender: Gender = Gender.WOMENS,
    val created: Long = Date().time
)
