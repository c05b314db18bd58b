/*
 * Shows the Play in-app review dialog, marking it as seen in key-value storage before asking and
 * rolling that mark back if requesting or launching the flow throws.
 */
package com.galvitor.domain.usecases

import android.app.Activity
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.galvitor.data.common.concurrency.CoroutineContextProvider
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.ui.tracking.featuretrackers.RateTheAppTracker
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class LaunchInAppReview(
  val manager: ReviewManager,
  private val sharedPreferences: KeyValueDatabase,
  private val coroutineContextProvider: CoroutineContextProvider,
  private val tracker: RateTheAppTracker
) {

  /**
   * Read once at construction, so it keeps its starting value after execute clears the stored
   * flag, which lets a failed launch restore it.
   */
  private val forceFlag = sharedPreferences.getBoolean("force_in_app_review")

  private fun setForceReviewFlag(value: Boolean) {
    if (forceFlag) sharedPreferences.put("force_in_app_review", value)
  }

  private fun setInAppReviewSeen(value: Boolean) {
    sharedPreferences.put("in_app_review_seen", value)
    setForceReviewFlag(!value)
  }

  suspend fun execute(activity: Activity) {
    // Marked before the request, so the mark holds however the flow ends; when forced, this also
    // clears the stored force flag.
    setInAppReviewSeen(true)
    try {
      val reviewInfo = manager.requestReview()

      // The review flow has to be launched from the main thread
      withContext(coroutineContextProvider.main) {
        manager.launchReviewFlow(activity, reviewInfo)
          .await()
      }
      tracker.nativeReviewShown()
    } catch (e: Exception) {
      setInAppReviewSeen(false)
      MLog.log(e, "InAppReview launch failed")
    }
  }
}
