/*
 * Shows the acknowledgement step of the in-app feedback dialog and acts as the view half of a
 * presenter obtained from Koin. When its view is created, it resolves the presenter with itself as
 * the parameter. It then passes on the navigation flag that decides whether the leave-feedback
 * option appears, and wires the close button. The AcknowledgementView methods it implements toggle
 * that option, forward the received response to the custom feedback screen, or dismiss the
 * enclosing dialog.
 */
package com.galvitor.inappfeedback.feature.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galvitor.core.base.BaseBindingFragment
import com.galvitor.inappfeedback.feature.R
import com.galvitor.inappfeedback.feature.databinding.AcknowledgementFragmentBinding
import com.galvitor.inappfeedback.feature.presenter.AcknowledgementPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

internal class AcknowledgementFragment : BaseBindingFragment<AcknowledgementFragmentBinding>(
    R.layout.acknowledgement_fragment,
    AcknowledgementFragmentBinding::bind
), AcknowledgementView, KoinComponent {

    private lateinit var presenter: AcknowledgementPresenter
    private val args: AcknowledgementFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved here, before any listener is set, because every click handler reads this
        // lateinit field.
        presenter = get { parametersOf(this) }
        presenter.setupDialog(args.provideOptionToLeaveFeedback)
        setupCloseButton()
    }

    override fun showLeaveFeedback() {
        binding.leaveFeedbackText.visibility = View.VISIBLE
        binding.leaveFeedbackButton.visibility = View.VISIBLE
        binding.leaveFeedbackButton.setOnClickListener {
            presenter.onLeaveFeedback()
        }
    }

    override fun hideLeaveFeedback() {
        binding.leaveFeedbackText.visibility = View.GONE
        binding.leaveFeedbackButton.visibility = View.GONE
    }

    override fun navigateToCustomFeedback() {
        findNavController().navigate(
            AcknowledgementFragmentDirections.toCustomFeedback(
                args.response
            )
        )
    }

    override fun closeDialog() {
        requireActivity().supportFragmentManager
            .findFragmentByTag("InAppFeedbackParentDialog")
            ?.let { (it as DialogFragment).dismiss() }
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            presenter.onClose()
        }
    }
}
