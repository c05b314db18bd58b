/*
 * Holds one message with an optional link and duration, each defaulting to null.
 */
package com.galvitor.data.api.responses

data class MessageItemResponse(
        val message: String? = null,
        val link: String? = null,
        val duration: Long? = null
)
