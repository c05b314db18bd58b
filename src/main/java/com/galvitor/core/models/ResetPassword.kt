/*
 * Reset password outcome, which defaults to unsuccessful with a null message.
 */
package com.galvitor.core.models

data class ResetPassword(
    val success: Boolean = false,
    val message: String? = null
)
