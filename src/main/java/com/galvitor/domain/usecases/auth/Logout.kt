/*
 * Signs the user out by asking the backend to end the session and then, unless keepState is set,
 * wiping the stored tokens, cookies, store fields and per-user manager data. The suspend invoke
 * does all the work. fromJava wraps it for callers that cannot suspend: it runs invoke in
 * appScope, only logs any exception, and then calls the optional listener.
 */
package com.galvitor.domain.usecases.auth

import android.webkit.CookieManager
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.user.SetCustomerGroups
import com.galvitor.android.modules.redux.user.SetCustomerUrn
import com.galvitor.android.modules.redux.user.SetEmail
import com.galvitor.android.modules.redux.user.SetEmailHash
import com.galvitor.data.api.services.AuthApi
import com.galvitor.data.models.UserState
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.persistence.PreferencesData
import com.galvitor.data.persistence.SecurePreferencesData
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.CategoryManager
import com.galvitor.domain.managers.FentetecManager
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import com.galvitor.domain.usecases.UpdateCookie
import com.galvitor.ui.tracking.featuretrackers.AuthenticationTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Logout(
    private val authApi: AuthApi,
    private val prefs: PreferencesData,
    private val securePrefs: SecurePreferencesData,
    private val userDefaultsManager: UserDefaultsManagerInterface,
    private val updateCookie: UpdateCookie,
    private val store: FashionStore,
    private val preferences: KeyValueDatabase,
    private val categoryManager: CategoryManager,
    private val fentetecManager: FentetecManager,
    private val authTracker: AuthenticationTracker,
    private val appScope: CoroutineScope
) {
    /**
     * The listener is called after invoke returns or throws, so a caller is told the logout has
     * finished even when it failed.
     */
    fun fromJava(keepState: Boolean = false, listener: (() -> Unit)?) {
        appScope.launch {
            try {
                invoke(keepState)
            } catch (error: Exception) {
                MLog.w(error) { "Swallowing error in logout" }
            }
            // Switching to the main dispatcher lets the listener update UI directly.
            withContext(Dispatchers.Main) {
                listener?.invoke()
            }
        }
    }

    suspend operator fun invoke(keepState: Boolean = false) {
        // Always logout from backend first (regardless of keepState)
        try {
            // Backend failures are ignored, so an unreachable server never blocks the local
            // cleanup below.
            authApi.sessionLogout()
        } catch (error: Exception) {
        }

        // If keepState is true, we preserve local session state
        if (keepState) {
            // With keepState the stored tokens, cookies and store fields stay as they were, even
            // though the server session has been ended.
            return
        }

        // Full logout: clear all local session state
        securePrefs.authTokens.clearValue()
        prefs.userState.setValue(UserState.LOGGED_OUT_USER)
        updateCookie("loggedIn", "false")
        userDefaultsManager.setCustomerGroupItems(null)
        // This drops only the WebView's session cookies, those without an expiry. The loggedIn and
        // acceleratorSecureGUID values are overwritten separately through updateCookie.
        CookieManager.getInstance().removeSessionCookie()
        updateCookie("acceleratorSecureGUID", "")
        // Empty strings reset these user fields in the store rather than removing them.
        store.dispatch(SetCustomerUrn(""))
        store.dispatch(SetEmail(""))
        store.dispatch(SetEmailHash(""))
        store.dispatch(SetCustomerGroups(""))
        preferences.put("first_access", false)
        categoryManager.handleEarlyAccess()
        categoryManager.removeCustomerGroups()
        fentetecManager.clearUserDetails()
        authTracker.logout()
    }
}
