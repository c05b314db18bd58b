/*
 * Converts a response to CustomerDetails; null strings become empty and a null flag becomes false.
 */
@file:JvmName("CustomerDetailsResponseKt")

package com.galvitor.user.network.models

import com.galvitor.user.models.CustomerDetails

fun CustomerDetailsResponse.toModel() = CustomerDetails(
    customerId ?: "",
    accountType ?: "",
    loyaltyLevel ?: "",
    firstAccessCustomer ?: false
)
