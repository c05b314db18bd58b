/*
 * Groups a named list of message items; both properties default to null.
 */
package com.galvitor.data.api.responses

data class MessageFieldsResponse(
        val name: String? = null,
        val messages: List<MessageItemResponse>? = null
)
