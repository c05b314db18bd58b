/*
 * Shows the yes, no or ask-me-later question inside the feedback dialog and passes each tap to a
 * presenter that Koin builds with this fragment as its view. The presenter calls back through
 * EnjoyingTheAppView to greet the user, move on to another feedback screen, or close the parent
 * dialog. Moving on sets a flag so that destroying this screen is not also reported as ask me
 * later.
 */
package com.galvitor.inappfeedback.feature.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.galvitor.core.base.BaseBindingFragment
import com.galvitor.core.resources.helper.LocalisationHelper
import com.galvitor.inappfeedback.feature.R
import com.galvitor.inappfeedback.feature.databinding.EnjoyingTheAppFragmentBinding
import com.galvitor.inappfeedback.feature.presenter.EnjoyingTheAppPresenter
import com.galvitor.tracking.enums.DialogResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EnjoyingTheAppFragment : BaseBindingFragment<EnjoyingTheAppFragmentBinding>(
    R.layout.enjoying_the_app_fragment,
    EnjoyingTheAppFragmentBinding::bind
), EnjoyingTheAppView, KoinComponent {

    private var newDialogOpened: Boolean = false
    private lateinit var presenter: EnjoyingTheAppPresenter
    private val localisationHelper: LocalisationHelper by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created here rather than at construction, so onDestroy has to check
        // that it was initialised before calling it.
        presenter = get { parametersOf(this) }
        setupButtons()
    }

    override fun onDestroy() {
        // Leaving the dialog without moving on to another one counts as "ask me later"
        if (!newDialogOpened && ::presenter.isInitialized && activity?.isChangingConfigurations != true) {
            presenter.onAskMeLater()
        }
        super.onDestroy()
    }

    override fun showUsersName(name: String) {
        binding.dialogText.text =
            localisationHelper.localise(
                requireContext(),
                R.string.RateTheAppLoggedInMessage,
                name
            )
    }

    override fun navigateToCustomFeedbackDialog(response: DialogResponse) {
        newDialogOpened = true
        // A yes skips the free-text step and goes to acknowledgement with the leave-feedback
        // option set to true; any other response goes to custom feedback carrying that response.
        if (response == DialogResponse.POSITIVE) {
            findNavController().navigate(EnjoyingTheAppFragmentDirections.toAcknowledgement(true, response))
        } else {
            findNavController().navigate(EnjoyingTheAppFragmentDirections.toCustomFeedback(response))
        }
    }

    override fun closeDialog() {
        // Looks up the parent by the same string as InAppFeedbackParentDialogFragment.TAG; if no
        // fragment has that tag, nothing is dismissed.
        requireActivity().supportFragmentManager.findFragmentByTag("InAppFeedbackParentDialog")
            ?.let { ((it as DialogFragment)).dismiss() }
    }

    private fun setupButtons() {
        binding.noButton.setOnClickListener {
            presenter.onNegativeResponse()
        }
        binding.yesButton.setOnClickListener {
            presenter.onPositiveResponse()
        }
        binding.askMeLaterText.setOnClickListener {
            presenter.onAskMeLater()
        }
    }
}
