package com.galvitor.domain.usecases.auth

import com.galvitor.data.api.services.UserApi
import com.galvitor.data.utilities.logging.MLog

/**
 * Checks the user header to see if the current user is
 * logged in with a full login, or just as a guest.
 */
class IsAuthorised(
    private val userApi: UserApi,
) {
    suspend operator fun invoke() : Boolean {
        return try {
            val userHeader = userApi.getUserHeader()
            // Any auth type other than the anonymous one counts as authorised.
            val isAuthorised = userHeader.authType != "ANONYMOUS-LOGIN"
            MLog.i { "DROID-426 IsAuthorised: auth type is ${userHeader.authType}, returning $isAuthorised" }

            isAuthorised
        } catch (e: Exception) {
            // A failed header fetch reads as not authorised; nothing is thrown.
            MLog.e(e) { "DROID-426 IsAuthorised" }
            false
        }
    }
}
