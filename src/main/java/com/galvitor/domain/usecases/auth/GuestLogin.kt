/*
 * Signs a user in as a guest by email and passes the result to the app's session stores. The
 * suspend invoke first registers the email through the guest-login endpoint. It then logs in with
 * that email and an empty second argument, saves the token response as a Base64-encoded JSON
 * cookie, writes a guest UserState, flags guest login in LoginManager and dispatches the email to
 * the store. fromJava wraps the same flow in callbacks for callers that cannot suspend.
 */
package com.galvitor.domain.usecases.auth

import android.os.Build
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.user.SetEmail
import com.galvitor.data.api.requests.GuestLoginRequest
import com.galvitor.data.api.responses.AuthTokensResponse
import com.galvitor.data.api.services.AuthApi
import com.galvitor.data.exceptions.DuplicateEmailException
import com.galvitor.data.exceptions.HttpException
import com.galvitor.data.models.UserState
import com.galvitor.data.persistence.PreferencesData
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.LoginManager
import com.galvitor.domain.usecases.UpdateCookie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.net.HttpURLConnection
import java.util.Base64

/**
 * This is currently adapted to support running in the context of Java.
 */
class GuestLogin(
  private val appScope: CoroutineScope,
  private val authApi: AuthApi,
  private val json: Json,
  private val updateCookie: UpdateCookie,
  private val fashionStore: FashionStore,
  private val preferences: PreferencesData,
  private val loginManager: LoginManager,
) {

  @Throws(DuplicateEmailException::class, HttpException::class)
  suspend operator fun invoke(email: String) {
    // A failure here throws before any login call or state change, so no part of the guest session
    // is written.
    doGuestLogin(email)
    val response = authApi.authLogin(email, "")
    updateCookie.invoke("GUEST_SESSION", encodeToBase64(json.encodeToString(serializer<AuthTokensResponse>(), response)))
    preferences.userState.setValue(UserState.createGuestUser(email))
    loginManager.guestLoginStateModifier.updateIfChanged(true, null)
    fashionStore.dispatch(SetEmail(email))
  }

  @Throws(DuplicateEmailException::class, HttpException::class)
  private suspend fun doGuestLogin(email: String) {
    try {
      authApi.guestLogin(GuestLoginRequest(email))
    } catch (error: HttpException) {
      if (error.responseCode == HttpURLConnection.HTTP_PRECON_FAILED) {
        // HTTP 412 becomes a DuplicateEmailException carrying the error body; any other HTTP error
        // is rethrown as is.
        throw DuplicateEmailException(error.errorBody, error)
      } else {
        throw error
      }
    }
  }

  /**
   * java.util.Base64 requires API 26. android.util.Base64.NO_WRAP gives the same output on older
   * versions.
   */
  internal fun encodeToBase64(notEncoded: String): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    Base64.getEncoder().encodeToString(notEncoded.encodeToByteArray())
  } else {
    android.util.Base64.encodeToString(notEncoded.encodeToByteArray(), android.util.Base64.NO_WRAP)
  }

  fun fromJava(email: String, successAction: () -> Unit, failureAction: (Throwable) -> Unit) {
    // Runs on the main dispatcher within appScope, so both callbacks are called on the main
    // thread; any Throwable, cancellation included, goes to failureAction.
    appScope.launch(Dispatchers.Main) {
      try {
        invoke(email)
        successAction.invoke()
      } catch (throwable: Throwable) {
        MLog.w { "Catching and calling failure:$throwable" }
        failureAction.invoke(throwable)
      }
    }
  }
}
