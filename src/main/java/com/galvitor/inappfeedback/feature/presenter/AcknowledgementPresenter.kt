/*
 * Drives the acknowledgement dialog's view from a flag that shows or hides the leave-feedback
 * option. Tapping that option opens the custom feedback screen and then records a tracker event.
 */
package com.galvitor.inappfeedback.feature.presenter

import com.galvitor.core.base.BasePresenter
import com.galvitor.inappfeedback.feature.fragment.AcknowledgementView
import com.galvitor.tracking.featuretrackers.RateTheAppTracker

class AcknowledgementPresenter(
    private val view: AcknowledgementView,
    private val tracker: RateTheAppTracker
) : BasePresenter(view) {
    /**
     * When the flag is false, the leave-feedback option is hidden, so onLeaveFeedback cannot be
     * reached from this dialog.
     */
    fun setupDialog(provideOptionToLeaveFeedback: Boolean) {
        if (provideOptionToLeaveFeedback)
            view.showLeaveFeedback()
        else view.hideLeaveFeedback()
    }

    fun onLeaveFeedback() {
        view.navigateToCustomFeedback()
        tracker.leaveFeedback()
    }

    fun onClose() {
        view.closeDialog()
    }
}
