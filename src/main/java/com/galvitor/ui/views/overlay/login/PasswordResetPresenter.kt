/*
 * Validates the reset email, starts the reset request through the user action creator, and maps
 * the store's reset-password state onto the view. render returns early unless the email or the
 * request has changed. It pre-fills the field once from the state, then shows either loading, an
 * unregistered-email error, or success.
 */
package com.galvitor.ui.views.overlay.login

import androidx.lifecycle.LifecycleOwner
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.Loadable
import com.galvitor.android.modules.redux.user.UserActionCreator
import com.galvitor.data.models.ResetPassword
import com.galvitor.domain.managers.FormValidationManager
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.base.BaseView
import com.galvitor.ui.tracking.featuretrackers.AuthenticationTracker
import org.koin.core.component.inject

class PasswordResetPresenter(val view: PasswordResetPresenter.View) : BasePresenter(view) {
    private val userActionCreator by inject<UserActionCreator>()
    private val tracker by inject<AuthenticationTracker>()

    /**
     * Set after the first pre-fill, so later renders never overwrite what the user has typed.
     */
    private var emailPreset = false

    private var oldRequest: Loadable<ResetPassword>? = null
    private var oldEmail: String? = null

    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    override fun render(state: FashionState) {
        super.render(state)

        val email = state.userState.resetPasswordEmail
        val request = state.userState.resetPasswordRequest
        // Skipping unchanged state also keeps the success tracking call from firing more than once
        // for a single result.
        if (email == oldEmail && request == oldRequest) {
            return
        }
        oldEmail = email
        oldRequest = request

        if (!email.isBlank() && !emailPreset) {
            view.showEmail(email)
            emailPreset = true
        }

        if (request.loading) {
            view.showLoading(true)
        } else {
            view.showLoading(false)
            // Both a request error and a response with success == false show the
            // unregistered-email error. A finished request with no data only ends loading.
            if (request.error != null) {
                view.showUnregisteredEmailError()
            } else if (request.data?.success == true) {
                view.showSuccessMessage()
                tracker.resetPasswordRequested()
            } else if (request.data?.success == false) {
                view.showUnregisteredEmailError()
            }
        }
    }

    fun closeClicked() {
        view.close()
    }

    fun resetPassword(email: String) {
        // Reads the store directly, so a second tap while a request is in flight does nothing.
        if (FashionStore.state.userState.resetPasswordRequest.loading) {
            return
        }
        // An empty string is rejected before isEmail is called.
        if (email.isEmpty() || !FormValidationManager.isEmail(email)) {
            view.showInvalidEmailError()
        } else {
            // Loading is shown right away instead of waiting for the next render to report a
            // loading request.
            view.showLoading(true)
            view.hideError()
            userActionCreator.resetPassword(dispatch, email)
        }
    }

    interface View : BaseView {
        fun showLoading(loading: Boolean)
        fun hideError()
        fun showEmail(email: String)
        fun showInvalidEmailError()

        fun showSuccessMessage()
        fun showUnregisteredEmailError()
        fun close()
    }
}
