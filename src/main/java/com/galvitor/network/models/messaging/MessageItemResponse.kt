/*
 * One message's text, link and duration, each nullable and defaulting to null.
 */
package com.galvitor.network.models.messaging

data class MessageItemResponse(
    val message: String? = null,
    val link: String? = null,
    val duration: Long? = null
)
