package com.galvitor.ui.presenters

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.domain.usecases.GetDeepLinkIntent
import com.galvitor.domain.usecases.LaunchInAppReview
import com.galvitor.domain.usecases.ShouldShowInAppReview
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.views.HomeView
import kotlinx.coroutines.launch

/**
 * Presents a [HomeView]
 *
 * Handles the following:
 * - Delegating showing of the In App Review modal
 * - Delegating deeplinking
 * - Loading the Home category feed when the [genderStateObserver] outputs data
 */
class HomePresenter(
    private val view: HomeView,
    private val shouldShowInAppReview: ShouldShowInAppReview,
    private val launchInAppReview: LaunchInAppReview,
    private val getDeepLinkIntent: GetDeepLinkIntent,
    private val genderStateObserver: GenderStateObserver
) : BasePresenter(view) {

    fun checkIfShouldLaunchInAppReview(activity: Activity) {
        // The eligibility check runs synchronously; only the review launch runs in a coroutine.
        if(shouldShowInAppReview.execute()) {
            launch { launchInAppReview.execute(activity) }
        }
    }

    fun launchDeepLink(intent: Intent) {
        // A null result means the intent holds no deep link, and no navigation happens.
        getDeepLinkIntent.execute(intent)?.let { deepLinkIntent ->
            view.navigateToIntent(deepLinkIntent)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Each emission reloads the feed; the emitted value is ignored.
        genderStateObserver.data.observe(owner) {
            view.loadHomeCategories()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Not used at this level
    }

    override fun onStop(owner: LifecycleOwner) {
        // Not used at this level
    }
}
