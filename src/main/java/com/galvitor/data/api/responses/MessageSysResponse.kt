/*
 * Holds only an optional id and serves as the sys part of MessageResponse.
 */
package com.galvitor.data.api.responses

data class MessageSysResponse (
        val id: String? = null
)
