/*
 * Decides whether to prompt for an in-app review. Remote config must enable the prompt, stored
 * flags must mark the user as eligible and not yet prompted, and the store must record that an
 * order confirmation was seen. All four must hold unless a stored force flag is set.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.utils.helper.RemoteConfigHelper

class ShouldShowInAppReview(private val remoteConfigHelper: RemoteConfigHelper,
                            private val sharedPreferences: KeyValueDatabase,
                            private val store: FashionStore) {

    fun execute(): Boolean {
        val isEnabled = remoteConfigHelper.getInAppReviewEnabled()
        val isEligible = sharedPreferences.getBoolean("in_app_review_eligible")
        val notAlreadyDisplayed = !sharedPreferences.getBoolean("in_app_review_seen")
        val hasSeenOrderConfirmation = store.currentState.hasSeenOrderConfirmation
        val showDialog = isEnabled && isEligible && notAlreadyDisplayed && hasSeenOrderConfirmation

        val forceShow = sharedPreferences.getBoolean("force_in_app_review")

        MLog.d {
            "InAppReview: showDialog($showDialog), forceShow($forceShow), " +
                    "enabled($isEnabled), eligible($isEligible), notAlreadyAsked($notAlreadyDisplayed), " +
                    "hasOrdered($hasSeenOrderConfirmation) "
        }
        // The force flag wins even when the review was already seen or the feature is disabled.
        return showDialog || forceShow
    }
}
