/*
 * Records the user's answer to the push-notification prompt as one cta_click action whose cta
 * value says allow or deny.
 */
package com.galvitor.ui.tracking.featuretrackers

import com.galvitor.data.models.trackers.Tracker

class PermissionsTracker(private val tracker: Tracker) {
    fun trackPushAllow() {
        tracker.trackAction("cta_click", mapOf("cta" to "push_prompt_allow"))
    }

    fun trackPushDeny() {
        tracker.trackAction("cta_click", mapOf("cta" to "push_prompt_deny"))
    }
}
