/*
 * Turns authentication events into Tracker calls. Account actions go through trackAction with
 * fixed event names. The two login methods share the login event name and differ only in the
 * data_source payload value. Screen views go straight to tracker.trackScreen.
 */
package com.galvitor.tracking.featuretrackers

import com.galvitor.tracking.ScreenEvent
import com.galvitor.tracking.constants.TrackingConstants.Source
import com.galvitor.tracking.trackers.Tracker

class AuthenticationTracker(private val tracker: Tracker) {

    fun accountCreated() {
        trackAction(SIGN_UP_EVENT)
    }

    fun login() {
        trackAction(
            LOG_IN_EVENT,
            mapOf(Source.KEY to Source.ACCOUNT)
        )
    }

    fun loginFromCheckout() {
        trackAction(
            LOG_IN_EVENT,
            mapOf(Source.KEY to Source.CHECKOUT)
        )
    }

    fun logout() {
        trackAction(LOG_OUT_EVENT)
    }

    fun resetPasswordRequested() {
        trackAction(RESET_PASSWORD_REQUESTED_EVENT)
    }

    fun loginScreenView() = tracker.trackScreen(ScreenEvent.Login())

    fun checkoutLoginScreenView() = tracker.trackScreen(ScreenEvent.CheckoutLogin())

    /**
     * The payload defaults to null, so events with no extra data pass null to Tracker rather than
     * an empty map.
     */
    private fun trackAction(action: String, payload: Map<String, String>? = null) {
        tracker.trackAction(action, payload)
    }

    companion object {
        const val SIGN_UP_EVENT = "sign_up"
        const val LOG_IN_EVENT = "login"
        private const val LOG_OUT_EVENT = "logout"
        const val RESET_PASSWORD_REQUESTED_EVENT = "Reset Password Requested"
    }
}
