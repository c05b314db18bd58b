/*
 * Logs the user out by calling the logout endpoint. Once a response arrives, it clears auth state,
 * stored identifiers, redux user fields, customer groups and Fentetec data, then may open a
 * destination activity and records the logout. Retrofit delivers any HTTP response to onResponse,
 * whatever its status code, so the clean-up runs then too. A network failure only logs the error
 * and leaves the local session untouched.
 */
package com.galvitor.android.managers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.galvitor.android.networking.MFServiceInterface
import com.galvitor.auth.domain.usecase.Logout
import com.galvitor.core.factories.IntentFactory
import com.galvitor.managers.LogoutInterface
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.redux.FashionStore
import com.galvitor.redux.user.SetCustomerGroups
import com.galvitor.redux.user.SetCustomerUrn
import com.galvitor.redux.user.SetEmail
import com.galvitor.redux.user.SetEmailHash
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.tracking.featuretrackers.AuthenticationTracker
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LogoutUseCase(
    private val authLogout: Logout,
    private val preferences: KeyValueDatabase,
    private val store: FashionStore,
    private val authTracker: AuthenticationTracker,
    private val service: MFServiceInterface,
    private val sessionManager: SessionManager,
    private val userDefaultsManager: UserDefaultsManagerInterface,
    private val categoryManager: CategoryManager,
    private val fentetecManager: FentetecManager,
    private val intentFactory: IntentFactory
) : LogoutInterface {
    override fun execute(context: Context?, destination: Class<out Activity>?) {
        // Set before the request is sent, so it stays "userTriggered" even when the call fails.
        sessionManager.lastLogoutType = "userTriggered"

        // enqueue is asynchronous: execute returns at once, and every clean-up step happens later
        // in the callback.
        service.logout().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Remove auth state
                authLogout.execute()

                // Reset user defaults
                userDefaultsManager.setLoggedIn(false)
                // Logged-in state and customer group items are reset together, so no group data
                // stays behind for a logged-out user.
                userDefaultsManager.setCustomerGroupItems(null)

                // Reset session cookie
                val cookieManager = CookieManager.getInstance()
                // Removes only WebView session cookies; cookies with an expiry date stay stored.
                cookieManager.removeSessionCookie()

                // Remove secure GUID from storage
                preferences.put("acceleratorSecureGUID", "")

                // Clear customer URN in redux
                store.dispatch(SetCustomerUrn(""))

                // Clear email in redux
                store.dispatch(SetEmail(""))

                // Clear email hash in redux
                store.dispatch(SetEmailHash(""))

                // Clear customer login group in redux
                store.dispatch(SetCustomerGroups(""))

                // Reset access flow
                preferences.put("first_access", false)
                // Runs after first_access has been written as false, so it is called with the
                // reset flag already stored.
                categoryManager.handleEarlyAccess()

                // Remove customer groups
                categoryManager.removeCustomerGroups()

                // Clear user details from Fentetec
                fentetecManager.clearUserDetails()

                // Start new activity
                if (destination != null && context != null) {
                    // Navigation needs both context and destination; if either is null the
                    // clean-up and tracking still happen but no screen opens.
                    val intent = intentFactory.create(context, destination)
                    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of
                    // the destination in the task, so the user cannot go back into logged-in
                    // screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }

                // Track logout
                authTracker.logout()
            }

            // On failure nothing is reset and no logout is tracked, so the user stays signed in
            // locally.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.e(t)
            }
        })


    }
}
