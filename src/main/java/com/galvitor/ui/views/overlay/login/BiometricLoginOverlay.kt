/*
 * Shows a biometric prompt as soon as this fragment's view is created and reports the outcome
 * through three callbacks supplied by newInstance. Errors from the prompt are mapped by getError
 * to a message and a permanence flag, which go to onAuthError together with the checkout flag and
 * successURL. On success, onLogin runs and the overlay-close request is posted on matchesBus. Then
 * either the credentials given to setCredentials are stored, or the stored credentials are used to
 * log in. The setters must run before the prompt reports, because its callbacks read the fields
 * only at that time.
 */
package com.galvitor.ui.views.overlay.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment

import com.squareup.otto.Bus
import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.data.models.Credentials
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.models.listings.Product
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.LoginManager
import com.galvitor.domain.managers.LoginManager.LoginFailureReason

import org.koin.android.ext.android.inject

import app.effects.postOverlayRequest

class BiometricLoginOverlay : Fragment() {

    /**
     * When non-null, a successful scan stores these credentials and does not log in.
     */
    private var credentials: Credentials? = null
    private var product: Product? = null
    /**
     * Read only as checkout == true, so an unset value counts as false.
     */
    private var checkout: Boolean? = null
    private var successURL: String? = null

    /**
     * Arguments are the message (an Int string resource, text, or null), whether the error is
     * permanent, the checkout flag and successURL.
     */
    private var onAuthError: (Any?, Boolean, Boolean, String?) -> Unit = {
        _, _, _, _ -> //no op
    }
    private var onLoginCompletion: (Boolean, String?) -> Unit = {
        _, _ -> //no op
    }
    private var onLogin: () -> Unit = {}

    private val preferences: KeyValueDatabase by inject()
    val matchesBus: Bus by inject()

    data class BiometricError(val errorMessage: CharSequence?, val isPermanent: Boolean)

    private fun authenticationSuccess() {
        postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, matchesBus)

        // The return leaves authenticationSuccess itself, not just the let block, so no login
        // follows a store.
        credentials?.let { credentials ->
            FenleRa.loginManager?.storeCredentials(credentials)
            return
        }
        // With no login manager or no stored credentials, nothing further is reported to any
        // callback.
        val storedCredentials = FenleRa.loginManager?.getStoredCredentials() ?: return
        FenleRa.loginManager?.login(false, checkout == true, false, "biometric", storedCredentials, object : LoginManager.LoginHandler {
            override fun onLoginSuccess() {
                postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, matchesBus)
                onLoginCompletion(true, successURL)
            }

            override fun onLoginFailure(reason: LoginFailureReason) {
                postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, matchesBus)

                // INVALID passes the resource id R.string.login_failed rather than text, marked
                // permanent. Any other reason reports completion false with no URL.
                if (reason == LoginFailureReason.INVALID)
                    onAuthError(R.string.login_failed, true, checkout == true, successURL)
                else
                    onLoginCompletion(false, null)
            }
        })
    }

    /**
     * A null or blank errorMessage becomes the login_failed string. For example, ERROR_LOCKOUT
     * with "Too many attempts" gives that text with isPermanent false. A null code takes the else
     * branch: the fallback text, marked permanent.
     */
    private fun getError(errorCode: Int?, errorMessage: CharSequence?): BiometricError {
        MLog.v { "getErrorMessage(errorCode:$errorCode, errorMessage:$errorMessage)" }

        val message = if (errorMessage.isNullOrBlank()) getString(R.string.login_failed) else errorMessage.toString()

        return when (errorCode) {
            BiometricPrompt.ERROR_HW_UNAVAILABLE,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
            BiometricPrompt.ERROR_NO_BIOMETRICS -> BiometricError(errorMessage = message, isPermanent = true)

            BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
            BiometricPrompt.ERROR_TIMEOUT,
            BiometricPrompt.ERROR_NO_SPACE,
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_LOCKOUT -> BiometricError(errorMessage = message, isPermanent = false)

            // A null message with isPermanent false lets the caller tell a plain cancel from a
            // real error.
            BiometricPrompt.ERROR_USER_CANCELED -> // The user canceled the operation.
                BiometricError(errorMessage = null, isPermanent = false)

            // The negative button is "Use password": no message, and permanent so that the caller
            // opens the password login.
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BiometricError(errorMessage = null, isPermanent = true)

            else -> BiometricError(errorMessage = message, isPermanent = true)
        }
    }

    private fun show() {

        // The subtitle is formatted with the "EMAIL" preference. Because device credentials are
        // not among the allowed authenticators, BiometricPrompt needs the negative button text set
        // here.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_prompt_title))
            .setSubtitle(getString(R.string.biometric_prompt_subtitle, preferences.getString("EMAIL", "")))
            .setNegativeButtonText(getString(R.string.biometric_prompt_cancel_text))
            .setConfirmationRequired(false)
            .setAllowedAuthenticators(BIOMETRIC_STRONG or BIOMETRIC_WEAK)
            .build()

        BiometricPrompt(this, object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                val finalError = getError(errorCode, errString)
                onAuthError(finalError.errorMessage, finalError.isPermanent, checkout == true, successURL)
            }

            // A rejected biometric has no code, so it takes getError's else branch and is reported
            // as permanent with the login_failed text.
            override fun onAuthenticationFailed() {
                val errorDetails = getError(null, null) // no errorCode or a message means it's a fail
                onAuthError(errorDetails.errorMessage, errorDetails.isPermanent, checkout == true, successURL)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The caller's onLogin hook runs before the overlay closes and before credentials
                // are stored or a login starts.
                onLogin()
                authenticationSuccess()
            }

        }).authenticate(promptInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.overlay_general_background, container, false)
    /**
     * The prompt appears each time the view is created, so a recreated view prompts again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show()
    }

    fun setProduct(product: Product) {
        this.product = product
    }

    fun setCredentials(credentials: Credentials?) {
        this.credentials = credentials
    }

    fun setSuccessURL(successURL: String?) {
        this.successURL = successURL
    }

    fun setCheckout(checkout: Boolean) {
        this.checkout = checkout
    }

    /**
     * The callbacks are held in fields, not in the arguments bundle, so an overlay that the fragment
     * manager recreates keeps the no-op defaults.
     */
    companion object {
        /**
         * Only the callbacks are set here. The product, credentials, success URL and checkout flag
         * come from their setters.
         */
        @JvmStatic
        fun newInstance(
                onAuthError: (Any?, Boolean, Boolean, String?) -> Unit,
                onLoginCompletion: (Boolean, String?) -> Unit,
                onLogin: () -> Unit) = BiometricLoginOverlay().apply {
            this.onAuthError = onAuthError
            this.onLoginCompletion = onLoginCompletion
            this.onLogin = onLogin
        }
    }
}
