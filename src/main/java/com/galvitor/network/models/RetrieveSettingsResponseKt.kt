/*
 * Maps first launch settings to their model; a missing shipping country becomes an empty string.
 */
package com.galvitor.network.models

import com.galvitor.core.models.FirstLaunchSettings

fun RetrieveSettingsResponse.toModel() : FirstLaunchSettings {
    return FirstLaunchSettings(
        shippingCountry = shippingCountry.orEmpty()
    )
}
