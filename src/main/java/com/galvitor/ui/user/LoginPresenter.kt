/*
 * Tracks password visibility for a login screen and pushes each change to a LoginView. The login
 * field keeps its own flag, while the register and confirmation fields share one flag, so after
 * any click both show the same state.
 */
package com.galvitor.ui.user

import androidx.lifecycle.LifecycleOwner

import com.galvitor.ui.base.BasePresenter

class LoginPresenter(val view: LoginView) : BasePresenter(view) {

    private var loginPasswordVisible = false
    private var registerPasswordsVisible = false

    /**
     * Sends the starting hidden state to the view at construction, so the fields match the flags
     * before any click.
     */
    init {
        view.setLoginPasswordVisibility(loginPasswordVisible)
        view.setRegisterPasswordVisibility(registerPasswordsVisible)
        view.setConfirmationPasswordVisibility(registerPasswordsVisible)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    fun onLoginPasswordVisibilityClicked() {
        loginPasswordVisible = !loginPasswordVisible
        view.setLoginPasswordVisibility(loginPasswordVisible)
    }

    fun onRegisterPasswordVisibilityClicked() {
        toggleRegisterPasswordsVisibility()
    }

    fun onConfirmationPasswordVisibilityClicked() {
        toggleRegisterPasswordsVisibility()
    }

    // Register and confirmation password fields share one visibility state.
    private fun toggleRegisterPasswordsVisibility() {
        registerPasswordsVisible = !registerPasswordsVisible
        view.setRegisterPasswordVisibility(registerPasswordsVisible)
        view.setConfirmationPasswordVisibility(registerPasswordsVisible)
    }
}
