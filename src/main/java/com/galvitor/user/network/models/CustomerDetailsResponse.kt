/*
 * Carries nullable customer fields from a network response, each defaulting to null.
 */
package com.galvitor.user.network.models

data class CustomerDetailsResponse(
    val customerId: String? = null,
    val accountType: String? = null,
    val loyaltyLevel: String? = null,
    val firstAccessCustomer: Boolean? = null
)
