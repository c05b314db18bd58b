/*
 * Holds one applied filter: its display name plus the facet group and facet it came from.
 */
package com.galvitor.android.views.productlist

data class ActiveFilterListItem(val name: String, val facetGroup: String, val facet: String)
