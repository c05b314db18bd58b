/*
 * Marks the review as seen, asks the Play review manager for a review flow and launches it on the
 * main context, then reports it as shown. Any failure rolls the seen mark back and logs the error.
 */
package com.galvitor.inappreview.usecase

import android.app.Activity
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.galvitor.core.concurrency.CoroutineContextProvider
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.tracking.featuretrackers.RateTheAppTracker
import kotlinx.coroutines.withContext
import timber.log.Timber

class LaunchInAppReview(
    private val manager: ReviewManager,
    private val sharedPreferences: KeyValueDatabase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val tracker: RateTheAppTracker
) {
    /**
     * Read once at construction, so the force flag is only cleared or restored if it was true when
     * this object was built.
     */
    private val forceFlag = sharedPreferences.getBoolean("force_in_app_review")

    suspend fun execute(activity: Activity) {
        // Marking seen clears the force flag, and the catch below restores both.
        setInAppReviewSeen(true)

        try {
            val request = manager.requestReview()

            withContext(coroutineContextProvider.main) {
                manager.launchReview(activity, request)
            }

            tracker.nativeReviewShown()
        } catch (e: Exception) {
            setInAppReviewSeen(false)
            Timber.e(e)
        }
    }

    private fun setInAppReviewSeen(value: Boolean) {
        sharedPreferences.put("in_app_review_seen", value)
        // Seen true clears the force flag, and false sets it again.
        setForceReviewFlag(!value)
    }

    private fun setForceReviewFlag(value: Boolean) {
        if (forceFlag) sharedPreferences.put("force_in_app_review", value)
    }
}
