/*
 * Reports each step of the rate-the-app flow to the Tracker, from the prompt through the in-app
 * rating or the feedback form.
 */
package com.galvitor.ui.tracking.featuretrackers

import com.galvitor.data.models.trackers.Tracker
import com.galvitor.ui.tracking.DialogResponse
import com.galvitor.ui.tracking.FormResponse

class RateTheAppTracker(private val tracker: Tracker) {

    /**
     * Every action name gets the "Rate the app - " prefix, so promptShown sends "Rate the app -
     * Prompt shown".
     */
    private fun trackAction(action: String, properties: Map<String, String>? = null) {
        tracker.trackAction("Rate the app - $action", properties)
    }

    fun promptShown() {
        trackAction("Prompt shown")
    }

    /**
     * The sentiment string is the response's value property; feedbackFormShown and
     * feedbackFormResponse reuse the same "User Sentiment" key.
     */
    fun promptResponse(response: DialogResponse) {
        trackAction("Prompt response", mapOf("User Sentiment" to response.value))
    }

    fun nativeReviewShown() {
        trackAction("In-app rating shown")
    }

    fun leaveFeedback() {
        trackAction("Positive user leaving feedback")
    }

    fun feedbackFormShown(response: DialogResponse) {
        trackAction("Feedback form shown", mapOf("User Sentiment" to response.value))
    }

    /**
     * Carries both answers: the form choice under cta and the earlier dialog sentiment.
     */
    fun feedbackFormResponse(formResponse: FormResponse, dialogResponse: DialogResponse) {
        trackAction(
            "Feedback form response",
            mapOf("cta" to formResponse.value, "User Sentiment" to dialogResponse.value)
        )
    }
}
