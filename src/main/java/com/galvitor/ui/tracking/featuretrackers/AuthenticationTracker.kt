/*
 * Turns authentication moments into analytics calls on the injected Tracker. Login, logout,
 * sign-up and password-reset actions go through the private trackAction helper, while the two
 * login screens are reported as ScreenEvent objects through trackScreen.
 */
package com.galvitor.ui.tracking.featuretrackers

import com.galvitor.data.models.trackers.Tracker
import com.galvitor.ui.tracking.ScreenEvent

class AuthenticationTracker(private val tracker: Tracker) {
    companion object {
        const val LOG_IN_EVENT = "login"
        const val RESET_PASSWORD_REQUESTED_EVENT = "Reset Password Requested"
        const val SIGN_UP_EVENT = "sign_up"

        private const val LOG_OUT_EVENT = "logout"
    }

    /**
     * Properties default to null, so logout, accountCreated and resetPasswordRequested send only
     * the event name.
     */
    private fun trackAction(action: String, properties: Map<String, String>? = null) {
        tracker.trackAction(action, properties)
    }

    /**
     * Shares LOG_IN_EVENT with login; only the data_source value ("checkout" here, "account"
     * there) tells the two entry points apart.
     */
    fun loginFromCheckout() {
        trackAction(
            LOG_IN_EVENT,
            mapOf("data_source" to "checkout")
        )
    }

    fun login() {
        trackAction(
            LOG_IN_EVENT,
            mapOf("data_source" to "account")
        )
    }

    fun logout() {
        trackAction(LOG_OUT_EVENT)
    }

    fun accountCreated() {
        trackAction(SIGN_UP_EVENT)
    }

    fun resetPasswordRequested() {
        trackAction(RESET_PASSWORD_REQUESTED_EVENT)
    }

    fun checkoutLoginScreenView() {
        tracker.trackScreen(ScreenEvent.CheckoutLogin())
    }

    fun loginScreenView() {
        tracker.trackScreen(ScreenEvent.Login())
    }
}
