/*
 * One displayed filter value; its code is what click listeners receive, and its name is the shown
 * text.
 */
package com.galvitor.filters.models

data class FilterDisplayEntry(
    val code: String,
    val name: String,
    val selected: Boolean,
    val multiChoice: Boolean
)
