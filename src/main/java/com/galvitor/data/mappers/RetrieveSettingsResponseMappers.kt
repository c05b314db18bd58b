/*
 * Keeps only the shipping country, empty when the response lacks it.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.RetrieveSettingsResponse
import com.galvitor.data.models.FirstLaunchSettings

fun RetrieveSettingsResponse.toModel() = FirstLaunchSettings(shippingCountry.orEmpty())
