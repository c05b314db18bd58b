/*
 * Wraps the private-sale listing with an enabled flag, defaulting to false.
 */
package com.galvitor.data.models

data class PrivateSaleContainer(
    val enabled: Boolean = false,
    val listing: PrivateSaleListing = PrivateSaleListing()
)
