/*
 * Decides whether to show the in-app feedback dialog by combining the store's Firebase sign-in
 * state, remote-config switches and thresholds, stored open counts and flags kept in the key-value
 * store. execute reads all inputs up front, ANDs the gating conditions, logs every input and lets
 * a stored force flag override the result. The four-week gap comes from the last-shown time stored
 * under its own key.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.utils.helper.RemoteConfigHelper
import java.util.Calendar

class ShouldShowInAppFeedback(
        private val store: FashionStore,
        private val getCountPreference: GetCountPreference,
        private val remoteConfigHelper: RemoteConfigHelper,
        private val sharedPreferences: KeyValueDatabase
) {

    /**
     * Shifts the stored last-shown time four weeks ahead and checks whether that moment is still
     * in the future. For example, if the dialog was shown ten days ago, the shifted time is
     * eighteen days ahead, so this returns true and the dialog stays suppressed until day 28 has
     * passed.
     */
    private fun dialogShownWithinPast4Weeks(): Boolean {
        val now = Calendar.getInstance()
        val lastSeenAt = Calendar.getInstance()

        lastSeenAt.timeInMillis = sharedPreferences.getLong("enjoying_the_app_dialog_last_shown")

        lastSeenAt.add(Calendar.WEEK_OF_YEAR, 4)

        MLog.d { "InAppFeedback: lastShown(${lastSeenAt.time}), current(${now.time})" }

        return lastSeenAt.after(now)
    }

    fun execute(): Boolean {
        val authedWithFirebase = store.currentState.authenticatedWithFirebase
        val inAppFeedbackEnabled = remoteConfigHelper.getInAppFeedbackEnabled()
        val appOpens = getCountPreference.execute("app_open_count_key")
        val minAppOpens = remoteConfigHelper.getInAppFeedbackAppOpens()
        val plpOpens = getCountPreference.execute("plp_open_count_key")
        val minPlpOpens = remoteConfigHelper.getInAppFeedbackPlpOpens()
        val acknowledged = sharedPreferences.getBoolean("enjoying_the_app_dialog_acknowledged")
        val notAlreadyShownRecently = !dialogShownWithinPast4Weeks()

        // Every condition must hold. The count checks pass on equality, so 5 app opens against a
        // minimum of 5 qualifies.
        val showDialog = authedWithFirebase && inAppFeedbackEnabled
                && appOpens >= minAppOpens
                && plpOpens >= minPlpOpens
                && !acknowledged
                && notAlreadyShownRecently

        val forceShow = sharedPreferences.getBoolean("force_in_app_feedback")

        MLog.d {
            "InAppFeedback: showDialog($showDialog), forceShow($forceShow), " +
                    "authed($authedWithFirebase), enabled($inAppFeedbackEnabled), " +
                    "appOpens($appOpens >= $minAppOpens), plpOpens($plpOpens >= $minPlpOpens), " +
                    "acknowledged($acknowledged), shownRecently(${!notAlreadyShownRecently}) "
        }

        // force_in_app_feedback bypasses all gating, including the acknowledged flag and the
        // four-week gap.
        return showDialog || forceShow
    }
}
