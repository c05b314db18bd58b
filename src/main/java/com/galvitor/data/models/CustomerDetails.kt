/*
 * Non-null customer profile built from the nullable CustomerDetail through fromLegacy, which
 * replaces each missing string with an empty one.
 */
package com.galvitor.data.models

import com.galvitor.utils.extensions.orFalse

data class CustomerDetails(
    val customerId: String = "",
    val accountType: String = "",
    val loyaltyLevel: String = "",
    val firstAccessCustomer: Boolean = false,
    val firstName: String = "",
    val lastName: String = "",
    val email: String = ""
) {
    /**
     * Shows the account fields but masks name and email.
     */
    override fun toString(): String = "CustomerDetails(customerId='$customerId', accountType='$accountType', " +
        "loyaltyLevel='$loyaltyLevel', firstAccessCustomer=$firstAccessCustomer, " +
        "firstName=[redacted], lastName=[redacted], email=[redacted])"

    companion object {
        /**
         * JvmStatic lets Java call CustomerDetails.fromLegacy without going through Companion.
         */
        @JvmStatic
        fun fromLegacy(legacyDetail: CustomerDetail) : CustomerDetails {
            // A detail with only customerId "42" set yields customerId "42" and every other string
            // field empty.
            return CustomerDetails(
                customerId = legacyDetail.customerId ?: "",
                accountType = legacyDetail.accountType ?: "",
                loyaltyLevel = legacyDetail.loyaltyLevel ?: "",
                firstAccessCustomer = legacyDetail.firstAccessCustomer.orFalse(),
                firstName = legacyDetail.firstName ?: "",
                lastName = legacyDetail.lastName ?: "",
                email = legacyDetail.email ?: ""
            )
        }
    }
}
