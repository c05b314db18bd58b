/*
 * Screen operations a presenter drives: closing, navigating onward, toggling feedback controls.
 */
package com.galvitor.ui.inappfeedback.fragment

import com.galvitor.ui.base.BaseView

interface AcknowledgementView : BaseView {
    fun closeDialog()
    fun navigateToCustomFeedback()
    fun hideLeaveFeedback()
    fun showLeaveFeedback()
}
