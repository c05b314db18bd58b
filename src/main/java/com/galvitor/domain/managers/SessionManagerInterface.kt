/*
 * Records login status and the types of the last login attempt and logout.
 */
package com.galvitor.domain.managers

interface SessionManagerInterface {

    fun updateLoginStatus(status: String)

    var lastLoginAttemptType: String?
    var lastLogoutType: String?
}
