/*
 * Pairs the id wrapper with the fields wrapper; either may be null.
 */
package com.galvitor.network.models.messaging

data class MessageResponse(
    val sys: MessageSysResponse? = null,
    val fields: MessageFieldsResponse? = null
)
