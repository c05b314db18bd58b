/*
 * Reports a password reset outcome. The success flag is a nullable Boolean, so an absent flag
 * reads as neither true nor false.
 */
package com.galvitor.data.api.responses

data class ResetPasswordResponse constructor(
    val success: Boolean? = null,
    val message: String? = null
)
