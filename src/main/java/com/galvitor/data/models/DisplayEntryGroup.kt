/*
 * Names one group of filter display entries, kept in order.
 */
package com.galvitor.data.models

data class DisplayEntryGroup(
    val name: String,
    val entries: List<FilterDisplayEntry>
)
