/*
 * Holds the default country code, empty unless one is given.
 */
package com.galvitor.data.models

data class FirstLaunchSettings(
    val defaultCountryCode: String = ""
)
