/*
 * A missing success flag means false; the message passes through as is.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.ResetPasswordResponse
import com.galvitor.data.models.ResetPassword

fun ResetPasswordResponse.toModel() = ResetPassword(success ?: false, message)
