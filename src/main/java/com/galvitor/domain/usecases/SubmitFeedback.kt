/*
 * Saves a feedback entry under the Firebase Realtime Database "feedback" node. Each entry pairs
 * the user's text and yes/no answer with language, currency, country, loyalty level and customer
 * URN read from the store's user state. Every call pushes a new child key, so entries never
 * overwrite one another.
 */
package com.galvitor.domain.usecases

import androidx.annotation.Keep
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.utilities.logging.MLog
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue

private const val PLATFORM = "android"

class SubmitFeedback(private val firebaseDatabase: FirebaseDatabase, private val fashionStore: FashionStore) {

    @Keep
    data class Feedback(val feedback: String? = null, val response: Boolean? = null, val siteLanguage: String? = null,
                        val siteCurrency: String? = null, val siteCountry: String? = null, val loyaltyLevel: String? = null, val customerUrn: String? = null,
                        val platform: String = PLATFORM, val buildType: String = "release",
                        val version: String = "2.9.1", val timestamp: Map<String, String> = ServerValue.TIMESTAMP)

    suspend fun execute(feedbackText: String?, responseWasPositive: Boolean) {
        // The reference to the "feedback" path is built before the try below.
        val document = firebaseDatabase.getReference("feedback")

        val value = Feedback(feedbackText, responseWasPositive, fashionStore.currentState.userState.languageParameter,
                fashionStore.currentState.userState.purchaseCurrency.isoCode, fashionStore.currentState.userState.country.isoCode,
                fashionStore.currentState.userState.loyaltyLevel, fashionStore.currentState.userState.customerUrn)

        try {
            val feedbackRef = document.push()

            MLog.d { "InAppFeedback: saving $value to $feedbackRef" }

            // Failures thrown inside this try block are logged together with the entry and not
            // rethrown to the caller.
            feedbackRef.setValue(value)
        } catch (ex: Exception) {

            MLog.log(ex) { "Error submitting InAppFeedback:$value" }
        }
    }
}
