/*
 * One message with content, link and msDuration, which default to empty strings and zero.
 */
package com.galvitor.core.models.campaign

data class Message(
    val content: String = "",
    val msDuration: Long = 0,
    val link: String = "",
)
