/*
 * Holds one sort option; every field defaults to null when absent.
 */
package com.galvitor.data.api.responses

data class SortMethodResponse(
        val id:String? = null,
        val name:String? = null,
        val selected:Boolean? = null
)
