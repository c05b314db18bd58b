package com.galvitor.android.models

import com.google.gson.annotations.SerializedName

/**
 * Legacy customer model.
 *
 * Prefer the unified [CustomerDetails] in `:user:models`.
 */
@Deprecated(message = "Prefer [CustomerDetails] in `:user:models`")
data class CustomerDetail(
    @SerializedName("customerId")      val customerId: String? = null,
    @SerializedName("accountType")     val accountType: String? = null,
    @SerializedName("loyaltyLevel")    val loyaltyLevel: String? = null,
    @SerializedName("firstAccessCustomer") val firstAccessCustomer: Boolean = false
)
