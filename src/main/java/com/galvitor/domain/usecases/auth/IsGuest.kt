package com.galvitor.domain.usecases.auth

import com.galvitor.data.models.LoginState
import com.galvitor.data.persistence.PreferencesData

/**
 * Checks the local store for the last value of the user's login state maintained by the app.
 */
class IsGuest(
    private val preferences: PreferencesData,
) {
    operator fun invoke() : Boolean {
        // Local value only, no network call; any other state returns false.
        val userState = preferences.userState.value
        return userState.loginState == LoginState.GUEST
    }
}
