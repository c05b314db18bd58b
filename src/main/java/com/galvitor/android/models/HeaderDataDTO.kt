package com.galvitor.android.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills customerGroups from the JSON key "cg"; any missing field stays null.
 */
data class HeaderDataDTO(
    val customerDisplayName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    @SerializedName("cg") val customerGroups: String? = null
) {
    // Groups are comma-separated; a value made only of commas counts as no groups
    fun hasGroups(): Boolean
            = customerGroups?.replace(",", "")?.isNotBlank() == true
}
