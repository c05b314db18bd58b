/*
 * Shows an in-app feedback form and passes each user action to a presenter. The presenter calls
 * back through the view methods to set the description text, close the hosting dialog, move to the
 * acknowledgement screen or open the contact page. On view creation, the presenter is resolved
 * from Koin with this fragment and the navigation argument, then asked to fill in the description.
 * Only after that are the buttons and field listeners wired. The submit button tracks whether the
 * entry field holds non-blank text, and the keyboard is hidden whenever that field loses focus.
 */
package com.galvitor.inappfeedback.feature.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.galvitor.core.base.BaseBindingFragment
import com.galvitor.core.extensions.hideKeyboard
import com.galvitor.inappfeedback.feature.R
import com.galvitor.inappfeedback.feature.databinding.CustomFeedbackFragmentBinding
import com.galvitor.inappfeedback.feature.presenter.CustomFeedbackPresenter
import com.galvitor.managers.NavigationManagerInterface
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CustomFeedbackFragment :
    BaseBindingFragment<CustomFeedbackFragmentBinding>(
        R.layout.custom_feedback_fragment,
        CustomFeedbackFragmentBinding::bind
    ), CustomFeedbackView, KoinComponent {

    /**
     * Assigned in onViewCreated, so touching it before then, for example from a callback before
     * the view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: CustomFeedbackPresenter

    private val navigationManager: NavigationManagerInterface by inject()

    private val args: CustomFeedbackFragmentArgs by navArgs()

    companion object {
        private const val CONTACT_US_URL = "/contact-us?cta=menu"
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Koin builds the presenter with this view and the dialog response as parameters. args
        // reads the fragment's arguments lazily, so this needs those arguments to be set.
        presenter = get { parametersOf(this, args.response) }

        presenter.setupDialogText()
        setupButtons()
        setupTextChangedListener()
        setupFocusListener()
    }

    override fun showPositiveText() {
        binding.dialogText.setText(getString(R.string.RateTheAppFormFeedbackDescriptionForPositiveUsers))
    }

    override fun showNegativeText() {
        binding.dialogText.setText(getString(R.string.RateTheAppFeedback))
    }

    override fun closeDialog() {
        // The hosting dialog is registered in the activity under this tag
        val parentDialog = requireActivity().supportFragmentManager
            .findFragmentByTag("InAppFeedbackParentDialog")
        // If no fragment carries that tag, nothing is dismissed. A fragment under that tag that is
        // not a DialogFragment would fail the cast.
        if (parentDialog != null) {
            (parentDialog as DialogFragment).dismiss()
        }
    }

    override fun showSuccessDialog() {
        // Passes the same response on and sets provideOptionToLeaveFeedback to false for the
        // acknowledgement screen.
        val directions =
            CustomFeedbackFragmentDirections.toAcknowledgement(
                provideOptionToLeaveFeedback = false,
                response = args.response
            )

        findNavController().navigate(directions)
    }

    override fun navigateToContactUs() {
        val contactUsIntent = navigationManager.createNavigationLink(
            requireContext(),
            CONTACT_US_URL
        )
        startActivity(contactUsIntent)
    }

    private fun setupButtons() {
        binding.notNowButton.setOnClickListener { presenter.onNotNow() }

        binding.submitButton.setOnClickListener {
            presenter.onSubmitFeedback(binding.feedbackEntryField.text.toString())
        }

        binding.contactUsText.setOnClickListener { presenter.onContactUs() }
    }

    private fun setupTextChangedListener() {
        binding.feedbackEntryField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabled only for non-blank input, so typing "  " leaves the button disabled
                // while "ok" enables it.
                binding.submitButton.isEnabled = (!charSequence.isNullOrBlank())
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun setupFocusListener() {
        binding.feedbackEntryField.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
    }
}
