/*
 * Records each step of the rate-the-app flow as a Tracker action, from the prompt through to the
 * feedback form or the in-app rating. Answers arrive as enum values and are sent as their display
 * strings under User Sentiment and cta.
 */
package com.galvitor.tracking.featuretrackers

import com.galvitor.tracking.constants.TrackingConstants.CTA
import com.galvitor.tracking.constants.TrackingConstants.USER_SENTIMENT
import com.galvitor.tracking.enums.DialogResponse
import com.galvitor.tracking.enums.FormResponse
import com.galvitor.tracking.trackers.Tracker

class RateTheAppTracker(private val tracker: Tracker) {

    fun promptShown() {
        trackAction("Prompt shown")
    }

    fun promptResponse(response: DialogResponse) {
        trackAction("Prompt response", mapOf(USER_SENTIMENT to response.value))
    }

    fun leaveFeedback() = trackAction("Positive user leaving feedback")

    fun feedbackFormShown(response: DialogResponse) {
        trackAction("Feedback form shown", mapOf(USER_SENTIMENT to response.value))
    }

    /**
     * Sends both the form choice and the earlier prompt answer, so a single event holds the whole
     * path the user took.
     */
    fun feedbackFormResponse(formResponse: FormResponse, dialogResponse: DialogResponse) {
        trackAction(
            "Feedback form response", mapOf(
                CTA to formResponse.value,
                USER_SENTIMENT to dialogResponse.value
            )
        )
    }

    fun nativeReviewShown() = trackAction("In-app rating shown")

    /**
     * Every event name gets this prefix, so "Prompt shown" is sent as "Rate the app - Prompt
     * shown".
     */
    private fun trackAction(action: String, payload: Map<String, String>? = null) {
        tracker.trackAction("Rate the app - $action", payload)
    }
}
