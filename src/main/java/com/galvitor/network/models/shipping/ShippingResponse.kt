/*
 * Shipping response carrying only tax-and-duty text, which stays null when the JSON omits it.
 */
package com.galvitor.network.models.shipping

data class ShippingResponse(
    val taxAndDuty: String? = null
)
