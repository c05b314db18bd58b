/*
 * Shows the acknowledgement step of the in-app feedback flow and forwards its button taps to an
 * AcknowledgementPresenter obtained from Koin, with this fragment passed in as its view.
 * setupDialog is given the navigation flag that governs the leave-feedback option, and the view
 * methods here toggle those controls, close the parent dialog or navigate to custom feedback with
 * the same response.
 */
package com.galvitor.ui.inappfeedback.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galvitor.android.R
import com.galvitor.android.databinding.AcknowledgementFragmentBinding
import com.galvitor.ui.base.BaseBindingFragment
import com.galvitor.ui.inappfeedback.presenter.AcknowledgementPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class AcknowledgementFragment : BaseBindingFragment<AcknowledgementFragmentBinding>(R.layout.acknowledgement_fragment, AcknowledgementFragmentBinding::bind), AcknowledgementView, KoinComponent {
    private val args: AcknowledgementFragmentArgs by navArgs()
    private lateinit var presenter: AcknowledgementPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before setupDialog and the click listeners, because they all read the
        // lateinit presenter and would throw if it were unset.
        presenter = getKoin().get { parametersOf(this) }
        presenter.setupDialog(args.provideOptionToLeaveFeedback)
        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener { presenter.onClose() }
    }

    override fun closeDialog() {
        // The search runs by tag in the activity's fragment manager, not this fragment's. If
        // nothing matches, nothing happens; a match must be a DialogFragment or the cast throws.
        requireActivity().supportFragmentManager.findFragmentByTag(InAppFeedbackParentDialogFragment.TAG)?.let {
            (it as DialogFragment).dismiss()
        }
    }

    override fun navigateToCustomFeedback() {
        findNavController().navigate(AcknowledgementFragmentDirections.toCustomFeedback(args.response))
    }

    override fun hideLeaveFeedback() {
        // GONE rather than INVISIBLE, so the hidden controls take no layout space.
        binding.leaveFeedbackText.visibility = View.GONE
        binding.leaveFeedbackButton.visibility = View.GONE
    }

    override fun showLeaveFeedback() {
        binding.leaveFeedbackText.visibility = View.VISIBLE
        binding.leaveFeedbackButton.visibility = View.VISIBLE

        // Each call replaces any earlier listener instead of adding a second one.
        binding.leaveFeedbackButton.setOnClickListener {
            presenter.onLeaveFeedback()
        }
    }
}
