/*
 * Handles answers to the enjoying-the-app prompt by writing flags to the key-value store and
 * reporting each answer to the tracker. Yes and no both open the custom feedback dialog with the
 * matching DialogResponse and mark the prompt acknowledged. Only yes also marks the user eligible
 * for in-app review. Ask me later instead stores the current time as the last-shown moment and
 * does not acknowledge the prompt. render personalises the dialog with the user's first name.
 */
package com.galvitor.ui.inappfeedback.presenter

import androidx.lifecycle.LifecycleOwner
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.persistence.SharedPreferenceKeys
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.inappfeedback.fragment.EnjoyingTheAppView
import com.galvitor.ui.tracking.DialogResponse
import com.galvitor.ui.tracking.featuretrackers.RateTheAppTracker
import com.galvitor.utils.factories.CalendarFactory

class EnjoyingTheAppPresenter(private val view: EnjoyingTheAppView,
                              private val sharedPreferences: KeyValueDatabase,
                              private val tracker: RateTheAppTracker,
                              private val calendarFactory: CalendarFactory) : BasePresenter(view) {

    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit

    fun onPositiveResponse() {
        view.navigateToCustomFeedbackDialog(DialogResponse.POSITIVE)

        sharedPreferences.put(key = SharedPreferenceKeys.InAppReviewConditions.IN_APP_REVIEW_ELIGIBLE, value = true)

        setDialogAcknowledged()

        tracker.promptResponse(DialogResponse.POSITIVE)
    }


    fun onNegativeResponse() {
        view.navigateToCustomFeedbackDialog(DialogResponse.NEGATIVE)

        setDialogAcknowledged()

        tracker.promptResponse(DialogResponse.NEGATIVE)
    }

    /**
     * close defaults to true. Callers that pass false still record and track the deferral, but
     * they must dismiss the dialog themselves.
     */
    fun onAskMeLater(close: Boolean = true) {
        sharedPreferences.put(SharedPreferenceKeys.InAppFeedbackConditions.ENJOYING_THE_APP_DIALOG_LAST_SHOWN, calendarFactory.create().timeInMillis)

        if (close) {
            view.closeDialog()
        }

        tracker.promptResponse(DialogResponse.ASK_ME_LATER)
    }

    private fun setDialogAcknowledged() {
        sharedPreferences.put(SharedPreferenceKeys.InAppFeedbackConditions.ENJOYING_THE_APP_DIALOG_ACKNOWLEDGED, true)
    }

    /**
     * Blank or whitespace-only names are skipped, so the view keeps whatever it already shows.
     */
    override fun render(state: FashionState) {
        val name = state.userState.name.firstName
        if (name.isNotBlank()) {
            view.showUsersName(name)
        }
    }
}
