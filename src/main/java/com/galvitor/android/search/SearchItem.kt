/*
 * Holds one search-list row: its kind, its text, its tap action and an optional remove action.
 */
package com.galvitor.android.search

data class SearchItem(val type: SearchItemType, val title: String, val subtitle: String, val onClick: () -> Unit, val onRemove: (() -> Unit)? = null)
