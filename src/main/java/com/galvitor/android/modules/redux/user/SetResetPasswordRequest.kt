/*
 * Action wrapping a ResetPassword result in a Loadable; dispatched both before and after the
 * repository call.
 */
package com.galvitor.android.modules.redux.user

import com.galvitor.android.modules.redux.Loadable
import com.galvitor.data.models.ResetPassword

data class SetResetPasswordRequest(val request: Loadable<ResetPassword>) : UserAction
