/*
 * Groups filter display entries under one name for display.
 */
package com.galvitor.filters.models

data class DisplayEntryGroup(val name: String, val entries: List<FilterDisplayEntry>)
