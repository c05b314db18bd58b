/*
 * Runs the "are you enjoying the app" step inside the in-app feedback dialog and passes each
 * button tap to a presenter. The presenter is created through Koin in onViewCreated with this
 * fragment as its view, and it drives the screen back through showUsersName, closeDialog and
 * navigateToCustomFeedbackDialog. The newDialogOpened flag links navigation to teardown: once
 * navigation has started, onDestroy no longer reports the prompt as deferred.
 */
package com.galvitor.ui.inappfeedback.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.galvitor.android.R
import com.galvitor.android.databinding.EnjoyingTheAppFragmentBinding
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.ui.base.BaseBindingFragment
import com.galvitor.ui.inappfeedback.presenter.EnjoyingTheAppPresenter
import com.galvitor.ui.tracking.DialogResponse
import com.galvitor.utils.helper.LocalisationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EnjoyingTheAppFragment :
    BaseBindingFragment<EnjoyingTheAppFragmentBinding>(R.layout.enjoying_the_app_fragment, EnjoyingTheAppFragmentBinding::bind),
    EnjoyingTheAppView, KoinComponent {

    /**
     * Set only in onViewCreated. The click lambdas read it when tapped, and onDestroy checks
     * isInitialized before using it.
     */
    private lateinit var presenter: EnjoyingTheAppPresenter

    /**
     * Becomes true just before this fragment navigates away, so its later destruction is not
     * counted as "ask me later".
     */
    private var newDialogOpened = false

    private val localisationHelper: LocalisationHelper by inject()

    override fun onDestroy() {
        // If the fragment is destroyed without a navigation, the prompt is reported through
        // onAskMeLater(false). The explicit link calls it with no argument. A destroy before
        // onViewCreated or for a configuration change reports nothing.
        if (!newDialogOpened && ::presenter.isInitialized && activity?.isChangingConfigurations != true) {
            presenter.onAskMeLater(false)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new view gets a new presenter bound to this fragment instance.
        presenter = get { parametersOf(this) }

        setupButtons()
    }

    private fun setupButtons() {
        binding.noButton.setOnClickListener { presenter.onNegativeResponse() }
        binding.yesButton.setOnClickListener { presenter.onPositiveResponse() }
        binding.askMeLaterText.setOnClickListener { presenter.onAskMeLater() }
    }

    override fun showUsersName(name: String) {
        binding.dialogText.text =
            localisationHelper.localise(requireContext(), R.string.RateTheAppLoggedInMessage, name)
    }

    /**
     * Looks up the parent dialog by TAG in the activity's fragment manager. A missing activity or
     * missing tag does nothing, and a failed cast or dismiss is logged rather than thrown.
     */
    override fun closeDialog() {
        try {
            activity?.supportFragmentManager
                ?.findFragmentByTag(InAppFeedbackParentDialogFragment.TAG)
                ?.let { fragment ->
                    (fragment as DialogFragment).dismiss()
                }
        } catch (ex: Exception) {
            MLog.e(ex) { "Error closing dialog" }
        }
    }

    override fun navigateToCustomFeedbackDialog(response: DialogResponse) {
        // This must be set before navigate, because leaving this screen can destroy the fragment,
        // and onDestroy reads this flag.
        newDialogOpened = true

        // POSITIVE goes to the acknowledgement screen with the leave-feedback option enabled.
        // Every other response goes to the custom feedback screen.
        if (response == DialogResponse.POSITIVE) {
            findNavController()
                .navigate(EnjoyingTheAppFragmentDirections.toAcknowledgement(provideOptionToLeaveFeedback = true, response = response))
        } else {
            findNavController()
                .navigate(EnjoyingTheAppFragmentDirections.toCustomFeedback(response = response))
        }
    }
}
