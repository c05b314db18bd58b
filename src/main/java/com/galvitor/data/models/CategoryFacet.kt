/*
 * Tree node for category facets parsed by Gson, with child categories nested recursively inside
 * each node.
 */
package com.galvitor.data.models

import com.google.gson.annotations.SerializedName

data class CategoryFacet (
    @SerializedName("name")
    val name: String = "",

    @SerializedName("active")
    var active: Boolean = false,

    @SerializedName("code")
    val code: String = "",

    @SerializedName("url")
    val url: String = "",

    @SerializedName("categories")
    val categories: List<CategoryFacet> = ArrayList(),

    var parent : CategoryFacet? = null,

    @SerializedName("isSaleLink")
    val saleLink: Boolean = false
)
