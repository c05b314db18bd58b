// Stand-in for the Play In-App Review Kotlin extensions (review-ktx, not served by the registry):
// hands on to the served review library's ReviewManager.
package com.google.android.play.core.ktx

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.tasks.await

suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()
