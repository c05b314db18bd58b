/*
 * Converts the nullable response into the CustomerDetails model, with the Java-facing class name
 * set by JvmName.
 */
@file:JvmName("CustomerDetailsResponseKt")

package com.galvitor.data.api.responses

import com.galvitor.data.models.CustomerDetails

/**
 * Each null becomes an empty string, or false for firstAccessCustomer; uid fills email.
 */
fun CustomerDetailsResponse.toModel(): CustomerDetails =
        CustomerDetails(
            customerId = this.customerId ?: "",
            accountType = this.accountType ?: "",
            loyaltyLevel = this.loyaltyLevel ?: "",
            firstAccessCustomer = this.firstAccessCustomer ?: false,
            firstName = this.firstName ?: "",
            lastName = this.lastName ?: "",
            email = this.uid ?: ""
        )
