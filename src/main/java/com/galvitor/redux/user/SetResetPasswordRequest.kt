/*
 * Wraps a reset-password request's Loadable state as a user action.
 */
package com.galvitor.redux.user

import com.galvitor.core.models.ResetPassword
import com.galvitor.redux.Loadable

data class SetResetPasswordRequest(val request: Loadable<ResetPassword>) : UserAction
