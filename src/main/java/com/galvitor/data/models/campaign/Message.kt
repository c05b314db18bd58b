/*
 * Holds one message's content, msDuration and link; every field defaults to empty or zero.
 */
package com.galvitor.data.models.campaign

data class Message(val content: String = "", val msDuration: Long = 0, val link: String = "")
