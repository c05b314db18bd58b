/*
 * Result of a reset password request as parsed; either field may be absent.
 */
package com.galvitor.network.models

data class ResetPasswordResponse(
    val success: Boolean? = null,
    val message: String? = null
)
