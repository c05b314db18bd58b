/*
 * Storage keys shared by every auth use case here; renaming one leaves values stored under the old
 * name unread.
 */
package com.galvitor.auth.domain.usecase

internal object Keys
{
    const val ACCESS_TOKEN = "access-token"
    const val REFRESH_TOKEN = "refresh-token"
    const val USERNAME = "login-username"
    const val PASSWORD = "login-password"
}
