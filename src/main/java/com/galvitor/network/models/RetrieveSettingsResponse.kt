package com.galvitor.network.models

/**
 * Settings when launching app for first time
 */
data class RetrieveSettingsResponse(
    val shippingCountry: String? = null
)
