/*
 * Action setting userState.email whose toString masks the address when printed.
 */
package com.galvitor.android.modules.redux.user

data class SetEmail(val email: String) : UserAction {
    override fun toString(): String {
        return "SetEmail(email=[redacted])"
    }
}
