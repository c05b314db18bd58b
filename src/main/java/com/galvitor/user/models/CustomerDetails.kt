/*
 * Customer account details; defaults allow construction with no arguments.
 */
package com.galvitor.user.models

data class CustomerDetails(
    val customerId: String = "",
    val accountType: String = "",
    val loyaltyLevel: String = "",
    val firstAccessCustomer: Boolean = false
)
