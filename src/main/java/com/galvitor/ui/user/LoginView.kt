/*
 * Callbacks a presenter uses to show or hide each password field's text.
 */
package com.galvitor.ui.user

import com.galvitor.ui.base.BaseView

interface LoginView : BaseView {
    fun setConfirmationPasswordVisibility(visible: Boolean)
    fun setLoginPasswordVisibility(visible: Boolean)
    fun setRegisterPasswordVisibility(visible: Boolean)
}
