/*
 * Presenter-driven screen actions: toggle the feedback option, go to custom feedback, close.
 */
package com.galvitor.inappfeedback.feature.fragment

import com.galvitor.core.base.BaseView

internal interface AcknowledgementView : BaseView {
    fun showLeaveFeedback()
    fun hideLeaveFeedback()
    fun navigateToCustomFeedback()
    fun closeDialog()
}
