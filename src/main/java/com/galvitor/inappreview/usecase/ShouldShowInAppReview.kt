/*
 * Answers whether to offer the in-app review: remote config enables it, the user is eligible, has
 * not seen it yet and has reached an order confirmation.
 */
package com.galvitor.inappreview.usecase

import com.galvitor.firebase.remoteconfig.RemoteConfigHelper
import com.galvitor.redux.FashionStore
import com.galvitor.sharedpreferences.KeyValueDatabase

class ShouldShowInAppReview(
    private val remoteConfigHelper: RemoteConfigHelper,
    private val sharedPreferences: KeyValueDatabase,
    private val store: FashionStore
) {
    fun execute(): Boolean {
        return (remoteConfigHelper.getBool("in_app_review_enabled") &&
                sharedPreferences.getBoolean("in_app_review_eligible") &&
                !sharedPreferences.getBoolean("in_app_review_seen") &&
                store.currentState.hasSeenOrderConfirmation)

                || sharedPreferences.getBoolean("force_in_app_review")
    }
}
