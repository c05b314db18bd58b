/*
 * Pairs a message's sys part, which carries its id, with its fields.
 */
package com.galvitor.data.api.responses

data class MessageResponse (
        val sys: MessageSysResponse? = null,
        val fields: MessageFieldsResponse? = null
)
