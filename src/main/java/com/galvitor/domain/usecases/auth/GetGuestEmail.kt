package com.galvitor.domain.usecases.auth

import com.galvitor.data.models.LoginState
import com.galvitor.data.models.UserState
import com.galvitor.data.persistence.PreferencesData

/**
 * Use case for retrieving the guest user's email.
 *
 * Returns the email if the user state is GUEST, null otherwise.
 */
class GetGuestEmail(
  private val preferences: PreferencesData
) {
  operator fun invoke(): String? {
    val userState: UserState = preferences.userState.value
    // An email is returned only in the GUEST state. Other login states always yield null.
    return if (userState.loginState == LoginState.GUEST) {
      userState.email
    } else {
      null
    }
  }
}
