/*
 * Maps the reset reply to its model; a missing success flag counts as false.
 */
package com.galvitor.network.models

import com.galvitor.core.models.ResetPassword

fun ResetPasswordResponse.toModel(): ResetPassword {
    return ResetPassword(
        success = this.success ?: false,
        message = this.message
    )
}
