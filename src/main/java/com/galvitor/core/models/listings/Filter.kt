/*
 * One option within a FilterFacet; its isSelected flag decides whether its name appears in that
 * facet's valuesString.
 */
package com.galvitor.core.models.listings

data class Filter(
    val id: String,
    val name: String,
    val query: String,
    val isSelected: Boolean,
)
