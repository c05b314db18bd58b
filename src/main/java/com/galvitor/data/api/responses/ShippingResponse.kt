/*
 * Carries the tax and duty value as a string that may be null.
 */
package com.galvitor.data.api.responses

data class ShippingResponse constructor(
    val taxAndDuty: String? = null
)
