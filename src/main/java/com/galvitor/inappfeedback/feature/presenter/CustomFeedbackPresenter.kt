/*
 * Runs the custom feedback form for a single DialogResponse fixed at construction. That response
 * picks the dialog text, is attached to every tracker call and becomes the positive flag sent with
 * submitted feedback. Each user action changes the view first and then reports a FormResponse
 * through track.
 */
package com.galvitor.inappfeedback.feature.presenter

import com.galvitor.core.base.BasePresenter
import com.galvitor.inappfeedback.domain.usecase.SubmitFeedback
import com.galvitor.inappfeedback.feature.fragment.CustomFeedbackView
import com.galvitor.tracking.enums.DialogResponse
import com.galvitor.tracking.enums.FormResponse
import com.galvitor.tracking.featuretrackers.RateTheAppTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CustomFeedbackPresenter(
    private val view: CustomFeedbackView,
    private val response: DialogResponse,
    private val submitFeedback: SubmitFeedback,
    private val applicationScope: CoroutineScope,
    private val tracker: RateTheAppTracker
) : BasePresenter(view) {

    /**
     * The shown event fires when the presenter is built, before the view asks for any text.
     */
    init {
        tracker.feedbackFormShown(response)
    }

    fun setupDialogText(){
        // Any response other than POSITIVE, including ASK_ME_LATER, gets the negative wording.
        if (response == DialogResponse.POSITIVE) view.showPositiveText()
        else view.showNegativeText()
    }

    fun onNotNow(){
        view.closeDialog()
        track(FormResponse.NOT_NOW)
    }

    fun onContactUs(){
        view.closeDialog()
        view.navigateToContactUs()
        track(FormResponse.CONTACT_US)
    }

    /**
     * The success dialog appears before the submission is launched, so the user sees success
     * whether or not execute later completes.
     */
    fun onSubmitFeedback(feedback: String){
        view.showSuccessDialog()
        applicationScope.launch {
            // The flag is true only for POSITIVE and false for every other response.
            submitFeedback.execute(feedback, response == DialogResponse.POSITIVE)
        }
        track(FormResponse.SUBMIT)
    }

    private fun track(formResponse: FormResponse){
        tracker.feedbackFormResponse(formResponse, response)
    }
}
