/*
 * Runs the password-reset overlay. resetPassword checks the address and dispatches the request
 * through the user action creator. render then reacts to the reset email and request in the
 * store's user state and maps them to loading, success or error calls on the view. render keeps
 * the last pair it saw so that unchanged state is skipped, and it fills in the email field at most
 * once.
 */
package com.galvitor.android.views.overlay.login

import com.galvitor.android.managers.FormValidationManager
import com.galvitor.core.base.BasePresenter
import com.galvitor.core.base.BaseView
import com.galvitor.core.models.ResetPassword
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore
import com.galvitor.redux.Loadable
import com.galvitor.redux.user.UserActionCreator
import com.galvitor.tracking.featuretrackers.AuthenticationTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PasswordResetPresenter(val view: View) : BasePresenter(view), KoinComponent {
    /**
     * These hold the values from the last render; render returns early when both new values equal
     * them under ==.
     */
    private var oldRequest: Loadable<ResetPassword>? = null
    private var oldEmail: String? = null
    /**
     * This is set the first time a non-blank email is shown, so render never calls showEmail
     * again.
     */
    private var emailPreset = false

    private val userActionCreator: UserActionCreator by inject()
    private val tracker: AuthenticationTracker by inject()

    interface View : BaseView {
        fun showLoading(loading: Boolean)
        fun showInvalidEmailError()
        fun showEmail(email: String)
        fun showUnregisteredEmailError()
        fun showSuccessMessage()
        fun hideError()
        fun close()
    }

    override fun render(state: FashionState) {
        super.render(state)

        val newEmail = state.userState.resetPasswordEmail
        val newRequest = state.userState.resetPasswordRequest

        if (newEmail == oldEmail && newRequest == oldRequest) {
            return
        }

        oldEmail = newEmail
        oldRequest = newRequest

        if (!newEmail.isBlank() && !emailPreset) {
            emailPreset = true
            view.showEmail(newEmail)
        }

        // While the request is loading, only the spinner is updated. The result branches run on a
        // later render.
        if (newRequest.loading) {
            view.showLoading(true)
            return
        } else {
            view.showLoading(false)
        }

        // An error and a response whose success is false both show the unregistered-email message.
        // When data is null and there is no error, nothing more is shown.
        if (newRequest.error != null) {
            view.showUnregisteredEmailError()
        } else if (newRequest.data?.success == true) {
            view.showSuccessMessage()
            tracker.resetPasswordRequested()
        } else if (newRequest.data?.success == false) {
            view.showUnregisteredEmailError()
        }
    }

    fun closeClicked() {
        view.close()
    }

    fun resetPassword(email: String) {
        // This reads the store directly, so a tap while a request is in flight is ignored instead
        // of dispatching a second request.
        if (FashionStore.state.userState.resetPasswordRequest.loading) return
        if (email.isNotEmpty() && FormValidationManager.isEmail(email)) {
            // Loading is shown at once rather than waiting for render to see the loading state.
            view.showLoading(true)
            view.hideError()
            userActionCreator.resetPassword(dispatch, email)
        } else {
            view.showInvalidEmailError()
        }
    }
}
