/*
 * Tracks password visibility on the login screen and pushes each change to the view. One flag
 * covers the login field, and a second is shared by the register and confirmation fields, so those
 * two are always set together.
 */
package com.galvitor.android.user

import com.galvitor.core.base.BasePresenter

class LoginPresenter(val view: LoginView) : BasePresenter(view) {
    private var loginPasswordVisible = false
    private var registerPasswordsVisible = false

    /**
     * Pushes the starting state, all hidden, to the view before any click.
     */
    init {
        view.setLoginPasswordVisibility(loginPasswordVisible)
        view.setRegisterPasswordVisibility(registerPasswordsVisible)
        view.setConfirmationPasswordVisibility(registerPasswordsVisible)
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

    private fun toggleRegisterPasswordsVisibility() {
        registerPasswordsVisible = !registerPasswordsVisible
        view.setRegisterPasswordVisibility(registerPasswordsVisible)
        view.setConfirmationPasswordVisibility(registerPasswordsVisible)
    }
}
