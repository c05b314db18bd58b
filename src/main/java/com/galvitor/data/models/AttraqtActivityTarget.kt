/*
 * Optional fields naming what an activity targets, each defaulting to null.
 */
package com.galvitor.data.models

import com.google.gson.annotations.SerializedName

data class AttraqtActivityTarget(
    val page: String? = null,
    @field:SerializedName("search-terms") val searchTerms: String? = null,
    val product: String? = null,
    val campaign: String? = null,
    val facet: String? = null,
    val facetValue: String? = null
)
