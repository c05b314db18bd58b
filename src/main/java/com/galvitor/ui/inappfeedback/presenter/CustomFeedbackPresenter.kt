/*
 * Drives the custom feedback form. The fixed DialogResponse picks the positive or negative wording
 * and is attached to every tracked form response. Submitting shows success at once and sends the
 * text in the background. Not now and contact us both close the dialog.
 */
package com.galvitor.ui.inappfeedback.presenter

import androidx.lifecycle.LifecycleOwner
import com.galvitor.domain.usecases.SubmitFeedback
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.inappfeedback.fragment.CustomFeedbackView
import com.galvitor.ui.tracking.DialogResponse
import com.galvitor.ui.tracking.FormResponse
import com.galvitor.ui.tracking.featuretrackers.RateTheAppTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CustomFeedbackPresenter(private val view: CustomFeedbackView,
                                       private val response: DialogResponse,
                                       private val submitFeedback: SubmitFeedback,
                                       private val applicationScope: CoroutineScope,
                                       private val tracker: RateTheAppTracker) : BasePresenter(view) {

    /**
     * The form-shown event is tracked once per presenter instance, at construction, not on each
     * lifecycle start.
     */
    init {
        tracker.feedbackFormShown(response)
    }

    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit

    fun setupDialogText() {
        if (response == DialogResponse.POSITIVE) {
            view.showPositiveText()
        } else {
            view.showNegativeText()
        }
    }

    fun onSubmitFeedback(feedback: String) {
        view.showSuccessDialog()
        // The submission runs on the injected applicationScope and is not awaited, so the success
        // dialog appears before the submission finishes, whatever its outcome.
        applicationScope.launch {
            submitFeedback.execute(
                    feedbackText = feedback,
                    responseWasPositive = response == DialogResponse.POSITIVE
            )
        }

        track(FormResponse.SUBMIT)
    }

    fun onNotNow() {
        view.closeDialog()
        track(FormResponse.NOT_NOW)
    }

    fun onContactUs() {
        view.closeDialog()
        view.navigateToContactUs()
        track(FormResponse.CONTACT_US)
    }

    /**
     * The parameter shadows the dialog response field, so this.response is the prompt answer that
     * gets paired with each form action.
     */
    private fun track(response: FormResponse) = tracker.feedbackFormResponse(response, this.response)
}
