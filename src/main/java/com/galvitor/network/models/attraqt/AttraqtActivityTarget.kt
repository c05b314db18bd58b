/*
 * Names what an activity acts on. Every field is optional, and Gson writes searchTerms under the
 * key "search-terms".
 */
package com.galvitor.network.models.attraqt

import com.google.gson.annotations.SerializedName

data class AttraqtActivityTarget(
    val page: String? = null,
    @SerializedName("search-terms")
    val searchTerms: String? = null,
    val product: String? = null,
    val campaign: String? = null,
    val facet: String? = null,
    val facetValue: String? = null)
