/*
 * Reset password reply, which defaults to unsuccessful with an empty, non-null message.
 */
package com.galvitor.core.models

data class ResetPasswordResponse(
    val success: Boolean = false,
    val message: String = ""
)
