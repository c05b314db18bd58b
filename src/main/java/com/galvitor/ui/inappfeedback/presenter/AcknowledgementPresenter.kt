/*
 * Shows the acknowledgement dialog. setupDialog decides whether the leave-feedback option is
 * visible. Closing only dismisses the dialog, while choosing to leave feedback opens the custom
 * feedback screen and reports that choice to the tracker.
 */
package com.galvitor.ui.inappfeedback.presenter

import androidx.lifecycle.LifecycleOwner
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.inappfeedback.fragment.AcknowledgementView
import com.galvitor.ui.tracking.featuretrackers.RateTheAppTracker

internal class AcknowledgementPresenter(private val view: AcknowledgementView,
                                        private val tracker: RateTheAppTracker) : BasePresenter(view) {
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit

    fun setupDialog(showLeaveFeedback: Boolean) {
        if (showLeaveFeedback) {
            view.showLeaveFeedback()
        } else {
            view.hideLeaveFeedback()
        }
    }

    fun onClose() {
        view.closeDialog()
    }

    fun onLeaveFeedback() {
        view.navigateToCustomFeedback()
        tracker.leaveFeedback()
    }
}
