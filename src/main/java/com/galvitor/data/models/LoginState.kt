/*
 * Enumerates three login states: logged in, logged out, and guest.
 */
package com.galvitor.data.models

enum class LoginState {
    LOGGED_IN,
    LOGGED_OUT,
    GUEST
}
