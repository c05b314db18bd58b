/*
 * Action carrying a reset-password email; its toString redacts the address from printed output.
 */
package com.galvitor.android.modules.redux.user

data class SetResetPasswordEmail(val email: String) : UserAction {
    override fun toString(): String {
        return "SetResetPasswordEmail(email=[redacted])"
    }
}
