@file:JvmName("PrivateSaleListingResponseKt")

package com.galvitor.data.api.responses

// Active only when no type, reason or destination is given.
fun PrivateSaleListingResponse.isActive(): Boolean = type.isNullOrEmpty() && reason.isNullOrEmpty() && destination.isNullOrEmpty()
