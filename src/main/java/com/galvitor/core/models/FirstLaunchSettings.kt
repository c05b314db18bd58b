/*
 * Carries the default country code for first launch, empty by default.
 */
package com.galvitor.core.models

data class FirstLaunchSettings(
    val defaultCountryCode: String = ""
)
