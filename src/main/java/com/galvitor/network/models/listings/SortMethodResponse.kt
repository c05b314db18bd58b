/*
 * Holds a listing sort method as received, with every field nullable.
 */
package com.galvitor.network.models.listings

data class SortMethodResponse(
    val id: String? = null,
    val name: String? = null
)
