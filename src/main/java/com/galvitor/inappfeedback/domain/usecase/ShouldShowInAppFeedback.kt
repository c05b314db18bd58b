/*
 * Decides whether to show the in-app feedback prompt from the store's auth state, remote-config
 * switches and thresholds, stored open counts and stored prompt history.
 */
package com.galvitor.inappfeedback.domain.usecase

import com.galvitor.firebase.remoteconfig.RemoteConfigHelper
import com.galvitor.redux.FashionStore
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.sharedpreferences.usecase.GetCountPreference

import java.util.Calendar

class ShouldShowInAppFeedback(
    private val store: FashionStore,
    private val getCountPreference: GetCountPreference,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val sharedPreferences: KeyValueDatabase
) {

    fun execute(): Boolean {
        // Because && binds tighter than ||, the stored force flag alone yields true, even when
        // unauthenticated or remotely disabled; otherwise conditions short-circuit left to right.
        return (store.currentState.authenticatedWithFirebase
                && remoteConfigHelper.getBool("in_app_feedback_enabled")
                && ((getCountPreference.execute("app_open_count_key") >= remoteConfigHelper.getInt("in_app_feedback_app_opens"))
                    && (getCountPreference.execute("plp_open_count_key") >= remoteConfigHelper.getInt("in_app_feedback_plp_opens"))
                    && !sharedPreferences.getBoolean("enjoying_the_app_dialog_acknowledged")
                    && !dialogShownWithinPast4Weeks()
                ) || sharedPreferences.getBoolean("force_in_app_feedback")
                )
    }

    /**
     * Adds four weeks to the stored last-shown time and compares with now: shown 10 days ago gives
     * true, shown 30 days ago gives false.
     */
    private fun dialogShownWithinPast4Weeks(): Boolean {
        val today = Calendar.getInstance()
        val expiryDate = Calendar.getInstance()
        expiryDate.timeInMillis = sharedPreferences.getLong("enjoying_the_app_dialog_last_shown")
        expiryDate.add(Calendar.WEEK_OF_YEAR, 4)
        return expiryDate.after(today)
    }
}
