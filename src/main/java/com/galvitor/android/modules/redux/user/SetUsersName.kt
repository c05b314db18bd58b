/*
 * Action carrying display, first and last names; its toString hides all three from printed output.
 */
package com.galvitor.android.modules.redux.user

data class SetUsersName(
        val displayName: String,
        val firstName: String,
        val lastName: String
) : UserAction {
    override fun toString(): String {
        return "SetUsersName([redacted])"
    }
}
