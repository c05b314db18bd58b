/*
 * Holds the serializable user session: name, email, login state and two cart identifiers, of which
 * getCartId picks one by login state. The companion offers a guest builder and fixed logged-out
 * and logged-in presets, both with empty name and email.
 */
package com.galvitor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class UserState(
    val name: Name = Name(),
    val email: String = "",
    val loginState: LoginState = LoginState.LOGGED_OUT,
    val cartCode: String? = null,
    val cartGuid: String? = null,
    val firstAccess: Boolean = false
) {

    val userParameter: String
        get() = email.ifEmpty { "anonymous" }

    fun getCartId(): String? {
        // Any state other than LOGGED_OUT, GUEST included, returns cartCode; only logged-out users
        // get cartGuid.
        return if (loginState != LoginState.LOGGED_OUT) {
            cartCode
        } else {
            cartGuid
        }
    }

    companion object {

        fun createGuestUser(email: String): UserState {
            return UserState(email = email, loginState = LoginState.GUEST)
        }

        val LOGGED_OUT_USER =
            UserState(name = Name(), email = "", loginState = LoginState.LOGGED_OUT)
        val LOGGED_IN_USER =
            UserState(name = Name(), email = "", loginState = LoginState.LOGGED_IN)
    }
    
    // Name and email are redacted
    override fun toString(): String {
        return "UserState(" +
                "name=[redacted], " +
                "email=[redacted], " +
                "loginState=${loginState}, " +
                "cartCode=${cartCode}, " +
                "cartGuid=${cartGuid}, " +
                "firstAccess=${firstAccess}" +
                ")"
    }
}
