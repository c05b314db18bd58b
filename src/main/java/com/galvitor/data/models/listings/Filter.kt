package com.galvitor.data.models.listings

/**
 * UI model representing a filter and its state.
 */
data class Filter(val id: String, val name: String, val query: String, val isSelected: Boolean)
