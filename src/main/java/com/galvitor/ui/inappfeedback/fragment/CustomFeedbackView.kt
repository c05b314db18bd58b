/*
 * Declares what the custom feedback screen can do: set its text, navigate onward, or close.
 */
package com.galvitor.ui.inappfeedback.fragment

import com.galvitor.ui.base.BaseView

interface CustomFeedbackView : BaseView {
    fun showNegativeText()
    fun showPositiveText()
    fun showSuccessDialog()
    fun closeDialog()
    fun navigateToContactUs()
}
