/*
 * Holds customer fields as Gson reads them, every one nullable, with the JSON key uid mapped to
 * email; CustomerDetails.fromLegacy turns this into a non-null form.
 */
package com.galvitor.data.models

import com.google.gson.annotations.SerializedName

@Suppress("ParameterWrapping")
data class CustomerDetail(
    @SerializedName("customerId") val customerId: String? = null,
    @SerializedName("accountType") val accountType: String? = null,
    @SerializedName("loyaltyLevel") val loyaltyLevel: String? = null,
    @SerializedName("firstAccessCustomer") val firstAccessCustomer: Boolean? = false,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("uid") val email: String? = null
) {
    /**
     * Hides every field, names and email included.
     */
    override fun toString(): String = "CustomerDetail([redacted])"
}
