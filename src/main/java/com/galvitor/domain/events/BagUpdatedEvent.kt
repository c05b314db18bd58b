/*
 * Event carrying the code of the product whose bag entry changed.
 */
package com.galvitor.domain.events

data class BagUpdatedEvent(
    val productCode: String
)
