package com.galvitor.firebase.firestore.models

import com.google.firebase.firestore.FieldValue

/**
 * An abstraction for documents read from and written to Firestore.
 */
sealed class FirestoreModel {

    /**
     * Feedback is only written, and its timestamp defaults to a sentinel that Firestore fills with
     * server time on write. Every field of the other models has a default so toObject can use a
     * no-arg constructor.
     */
    data class Feedback(
        val feedback: String,
        val responseType: ResponseType,
        val platform: String = PLATFORM,
        val version: String = "2.4.1",
        val timestamp: FieldValue = FieldValue.serverTimestamp()
    ) : FirestoreModel()

    // region LandingPage
    data class PopularDesigner(
        val position: Int = 0,
        val title: String = "",
        val href: String = ""
    ) : FirestoreModel()
    // endregion

    // region ShoppingBag
    data class SubtotalsTax(
        val summary: String = "",
        val title: String = "",
        val message: String = ""
    ) : FirestoreModel()
    // endregion


    companion object {

        // region Support (Feedback)
        private const val PLATFORM = "android"
        // endregion
    }
}
