/*
 * Handles the "enjoying the app" prompt by writing the user's answer into key-value storage and
 * reporting it to the tracker. A positive answer also marks the user eligible for in-app review.
 * Both positive and negative answers set the acknowledged flag and move to the custom feedback
 * dialog. Ask-me-later only records a timestamp and closes the dialog.
 */
package com.galvitor.inappfeedback.feature.presenter

import com.galvitor.core.base.BasePresenter
import com.galvitor.inappfeedback.feature.fragment.EnjoyingTheAppView
import com.galvitor.redux.FashionState
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.tracking.enums.DialogResponse
import com.galvitor.tracking.featuretrackers.RateTheAppTracker
import java.util.Calendar

class EnjoyingTheAppPresenter(
    private val view: EnjoyingTheAppView,
    private val sharedPreferences: KeyValueDatabase,
    private val tracker: RateTheAppTracker
) : BasePresenter(view){
    override fun render(state: FashionState) {
        // A first name that is empty or whitespace-only is not shown, and the view keeps its
        // default text.
        if (!state.userState.name.firstName.isBlank()) view.showUsersName(state.userState.name.firstName)
    }

    fun onNegativeResponse(){
        view.navigateToCustomFeedbackDialog(DialogResponse.NEGATIVE)
        setDialogAcknowledged()
        tracker.promptResponse(DialogResponse.NEGATIVE)
    }

    fun onPositiveResponse(){
        view.navigateToCustomFeedbackDialog(DialogResponse.POSITIVE)
        sharedPreferences.put(
            "in_app_review_eligible",
            true
        )
        setDialogAcknowledged()
        tracker.promptResponse(DialogResponse.POSITIVE)
    }

    fun onAskMeLater(){
        // The current time in epoch milliseconds is stored, for example 1000 for one second past
        // the epoch.
        sharedPreferences.put(
            "enjoying_the_app_dialog_last_shown",
            Calendar.getInstance().timeInMillis
        )
        view.closeDialog()
        tracker.promptResponse(DialogResponse.ASK_ME_LATER)
    }

    /**
     * Not called from onAskMeLater, so that path leaves the acknowledged flag unchanged.
     */
    private fun setDialogAcknowledged(){
        sharedPreferences.put(
            "enjoying_the_app_dialog_acknowledged",
            true
        )
    }
}
