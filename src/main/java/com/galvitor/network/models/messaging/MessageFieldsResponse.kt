/*
 * Nullable campaign name and message items; absent values default to null.
 */
package com.galvitor.network.models.messaging

data class MessageFieldsResponse(
    val name: String? = null,
    val messages: List<MessageItemResponse>? = null
)
