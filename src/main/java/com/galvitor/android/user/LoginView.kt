/*
 * Declares the calls the login presenter makes to show or hide each password field.
 */
package com.galvitor.android.user

import com.galvitor.core.base.BaseView

interface LoginView : BaseView {
    fun setLoginPasswordVisibility(visible: Boolean)
    fun setRegisterPasswordVisibility(visible: Boolean)
    fun setConfirmationPasswordVisibility(visible: Boolean)
}
