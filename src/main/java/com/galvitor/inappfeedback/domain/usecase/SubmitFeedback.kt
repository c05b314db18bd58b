/*
 * Saves user feedback text, tagged positive or negative, as a document in the Firestore feedback
 * collection.
 */
package com.galvitor.inappfeedback.domain.usecase

import com.galvitor.firebase.firestore.FirestoreHelper
import com.galvitor.firebase.firestore.models.FirestoreModel
import com.galvitor.firebase.firestore.models.ResponseType

import timber.log.Timber

class SubmitFeedback(
    private val firestoreHelper: FirestoreHelper
) {

    /**
     * Suspends until the helper's write finishes; any Exception is logged with Timber and
     * swallowed, so callers never learn whether it failed.
     */
    suspend fun execute(feedback: String, responseWasPositive: Boolean) {
        try {
            firestoreHelper.addDataToCollection(
                collectionName = "feedback",
                data = FirestoreModel.Feedback(
                    feedback,
                    if (responseWasPositive) {
                        ResponseType.POSITIVE
                    } else {
                        ResponseType.NEGATIVE
                    }
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
