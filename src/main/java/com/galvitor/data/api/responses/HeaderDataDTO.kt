/*
 * Holds customer name fields plus a group string that Gson reads from the "cg" key.
 */
package com.galvitor.data.api.responses

import com.google.gson.annotations.SerializedName

data class HeaderDataDTO(
    val customerDisplayName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    @field:SerializedName(value = "cg") val customerGroups: String? = null,
) {
    /**
     * Commas are removed first, so null, "," or " , " give false, while "a,b" gives true.
     */
    fun hasGroups(): Boolean = customerGroups?.replace(",", "")?.isNotBlank() == true
}
