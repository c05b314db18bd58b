/*
 * Decoded customer details; every field is nullable and defaults to null, so keys missing from the
 * input still decode.
 */
package com.galvitor.data.api.responses

import kotlinx.serialization.Serializable

@Serializable
data class CustomerDetailsResponse (
    val customerId: String? = null,
    val accountType: String? = null,
    val loyaltyLevel: String? = null,
    val firstAccessCustomer: Boolean? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val uid: String? = null
) {
    /**
     * Prints first and last name as [redacted]; all other fields, uid included, appear verbatim.
     */
    override fun toString(): String = "CustomerDetailsResponse(customerId=$customerId, accountType=$accountType, loyaltyLevel=$loyaltyLevel, firstAccessCustomer=$firstAccessCustomer, firstName=[redacted], lastName=[redacted], uid=$uid)"
}
