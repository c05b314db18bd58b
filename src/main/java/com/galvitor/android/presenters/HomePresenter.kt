/*
 * Presenter for the home screen that launches an in-app review in a coroutine only when the review
 * use case allows it, passing the activity through. It also turns an incoming intent into a
 * deep-link intent and hands it to the view for navigation.
 */
package com.galvitor.android.presenters

import android.app.Activity
import android.content.Intent
import com.galvitor.android.usecase.GetDeepLinkIntent
import com.galvitor.android.views.HomeView
import com.galvitor.core.base.BasePresenter
import com.galvitor.inappreview.usecase.LaunchInAppReview
import com.galvitor.inappreview.usecase.ShouldShowInAppReview
import kotlinx.coroutines.launch

internal class HomePresenter(
    private val view: HomeView,
    private val shouldShowInAppReview: ShouldShowInAppReview,
    private val launchInAppReview: LaunchInAppReview,
    private val getDeepLinkIntent: GetDeepLinkIntent
) : BasePresenter(view) {

    fun checkIfShouldLaunchInAppReview(activity: Activity) {
        if (shouldShowInAppReview.execute()) launch { launchInAppReview.execute(activity) }
    }

    fun launchDeepLink(intent: Intent) {
        // A null result from the use case means no navigation happens.
        getDeepLinkIntent.execute(intent)?.let {
            view.navigateToIntent(it)
        }
    }
}
