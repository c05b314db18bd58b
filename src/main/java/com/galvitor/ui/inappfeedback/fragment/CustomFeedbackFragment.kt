/*
 * Shows the free-text feedback step of the in-app feedback dialog and serves as the view for
 * CustomFeedbackPresenter. In onViewCreated the fragment gets the presenter from Koin, handing it
 * this view and the DialogResponse from its navigation arguments, and then wires the widgets.
 * Clicks pass through companion functions to presenter calls, while the CustomFeedbackView methods
 * set the description text, open the acknowledgement screen or contact-us, or dismiss the parent
 * dialog.
 */
package com.galvitor.ui.inappfeedback.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galvitor.android.R
import com.galvitor.android.databinding.CustomFeedbackFragmentBinding
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.ui.base.BaseBindingFragment
import com.galvitor.ui.inappfeedback.presenter.CustomFeedbackPresenter
import com.galvitor.utils.extensions.hideKeyboard
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CustomFeedbackFragment : BaseBindingFragment<CustomFeedbackFragmentBinding>(R.layout.custom_feedback_fragment, CustomFeedbackFragmentBinding::bind), KoinComponent, CustomFeedbackView {

    /**
     * Set in onViewCreated before any listener is attached, so the companion click handlers that
     * read it never meet an uninitialised property.
     */
    private lateinit var presenter: CustomFeedbackPresenter
    private val navigationManager: NavigationManagerInterface by inject()

    private val args: CustomFeedbackFragmentArgs by navArgs()

    override fun showPositiveText() {
        binding.dialogText.text = getString(R.string.RateTheAppFormFeedbackDescriptionForPositiveUsers)
    }

    override fun showNegativeText() {
        binding.dialogText.text = getString(R.string.RateTheAppFeedback)
    }

    override fun showSuccessDialog() {
        // Moves to the acknowledgement screen with the leave-feedback option off, passing on the
        // same response this screen received.
        this.findNavController().navigate(CustomFeedbackFragmentDirections.toAcknowledgement(false, args.response))
    }

    /**
     * Looks up the parent dialog by its tag in the activity's fragment manager; if no fragment has
     * that tag, nothing is dismissed.
     */
    override fun closeDialog() {
        requireActivity().supportFragmentManager
            .findFragmentByTag(InAppFeedbackParentDialogFragment.TAG)
            ?.let {
                (it as DialogFragment).dismiss()
            }
    }

    private fun setupButtons() {
        binding.notNowButton.setOnClickListener { notNowClick(this, it) }
        binding.submitButton.setOnClickListener { submitClick(this, it) }
        binding.contactUsText.setOnClickListener { contactUsClick(this, it) }
    }

    private fun setupFocusListener() {
        binding.feedbackEntryField.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> feedbackFocusChange(this, view, hasFocus) }
    }

    private fun setupTextChangedListener() {
        binding.feedbackEntryField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // Do not implement
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Submit is enabled only while the field holds a non-whitespace character; for
                // example "  " disables it and " a" enables it.
                binding.submitButton.isEnabled = !text.isNullOrBlank()
            }

            override fun afterTextChanged(text: Editable?) {
                // Do not implement
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before setupDialogText and before the listeners below can call
        // into it.
        presenter = getKoin().get { parametersOf(this, args.response) }
        presenter.setupDialogText()
        setupButtons()
        setupTextChangedListener()
        setupFocusListener()
    }

    companion object {
        private const val CONTACT_US_URL = "/contact-us?cta=menu"

        fun notNowClick(fragment: CustomFeedbackFragment, view: View) {
            fragment.presenter.onNotNow()
        }

        fun submitClick(fragment: CustomFeedbackFragment, view: View) {
            // The field's current text is sent as it stands, without trimming.
            fragment.presenter.onSubmitFeedback(fragment.binding.feedbackEntryField.text.toString())
        }

        fun contactUsClick(fragment: CustomFeedbackFragment, view: View) {
            fragment.presenter.onContactUs()
        }

        private fun feedbackFocusChange(fragment: CustomFeedbackFragment, view: View, hasFocus: Boolean) {
            // Only losing focus hides the keyboard; gaining focus leaves it as it is.
            if (!hasFocus) {
                fragment.hideKeyboard()
            }
        }
    }

    override fun navigateToContactUs() {
        // The navigation manager turns the contact-us path into an Intent, which is then started
        // from this fragment.
        val intent: Intent = navigationManager.createNavigationLink(requireContext(), CONTACT_US_URL)!!
        startActivity(intent)
    }
}
