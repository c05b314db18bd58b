@file:JvmName("PrivateSaleListingResponseKt")

package com.galvitor.data.api.responses

// Active only when no type, reason or destination is given.
val PrivateSaleListingResponse.isActive: Boolean get() = type.isNullOrEmpty() && reason.isNullOrEmpty() && destination.isNullOrEmpty()
