/*
 * Carries the stored shipping country as a string that may be null.
 */
package com.galvitor.data.api.responses

data class RetrieveSettingsResponse constructor(
    val shippingCountry: String? = null
)
