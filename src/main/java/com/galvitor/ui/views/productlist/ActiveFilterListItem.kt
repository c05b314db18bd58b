/*
 * Holds one active filter's display name with its facet group and facet.
 */
package com.galvitor.ui.views.productlist

data class ActiveFilterListItem(val name: String, val facetGroup: String, val facet: String)
