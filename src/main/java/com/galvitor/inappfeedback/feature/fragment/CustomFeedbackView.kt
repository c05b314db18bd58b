/*
 * Callbacks the presenter uses to drive the feedback form's text, dialog and navigation.
 */
package com.galvitor.inappfeedback.feature.fragment

import com.galvitor.core.base.BaseView

interface CustomFeedbackView : BaseView {
    fun showPositiveText()
    fun showNegativeText()
    fun closeDialog()
    fun showSuccessDialog()
    fun navigateToContactUs()
}
