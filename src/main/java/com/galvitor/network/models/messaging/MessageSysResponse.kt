/*
 * Nullable id, defaulting to null, which becomes the campaign id.
 */
package com.galvitor.network.models.messaging

data class MessageSysResponse(
    val id: String? = null
)
