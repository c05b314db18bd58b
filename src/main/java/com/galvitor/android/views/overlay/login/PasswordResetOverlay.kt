/*
 * Shows an overlay where the user enters an email to request a password reset and passes every
 * decision to a PasswordResetPresenter built with this fragment as its view. Clicks go from the
 * bound views to the presenter, which calls back through the View methods to show errors, loading,
 * success or to close. The binding and presenter are only set in onCreateView, so every callback
 * depends on that having run first.
 */
package com.galvitor.android.views.overlay.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.android.activities.MFAbstractActivity
import com.galvitor.android.databinding.OverlayPasswordResetBinding
import com.galvitor.android.events.MatchesBus
import com.galvitor.android.views.common.MatchesFragment
import com.galvitor.core.config.Fonts
import com.galvitor.core.extensions.hideKeyboard
import com.galvitor.core.models.events.OverlayRequestEvent

class PasswordResetOverlay : MatchesFragment(), PasswordResetPresenter.View {


    /** --------------------------------------------------------------------------------------------
     * @ Class Properties
     */
    private lateinit var binding: OverlayPasswordResetBinding
    /**
     * Created in onCreateView; a presenter callback arriving before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: PasswordResetPresenter


    /** --------------------------------------------------------------------------------------------
     * @ Fragment Lifecycle overrides
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = OverlayPasswordResetBinding.inflate(inflater, container, false)
        presenter = PasswordResetPresenter(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The superclass call starts observing cart data to update the bag count, so it must stay.
        super.onViewCreated(view, savedInstanceState)
        binding.resetPasswordTitle.typeface = Fonts.getFont(requireContext(), "chronicle_disp_bold")
        binding.resetPasswordMessage.typeface = Fonts.getFont(requireContext(), "ChronicleDisp-Semibold.otf")
        binding.resetPasswordEmail.typeface = Fonts.getFont(requireContext(), "Default")
        binding.resetPasswordResponse.typeface = Fonts.getFont(requireContext(), "Default")
        binding.resetPasswordEmailError.typeface = Fonts.getFont(requireContext(), "Default")

        // Tapping the layout background dismisses the soft keyboard.
        binding.resetPasswordLayout.setOnClickListener {
            hideKeyboard()
        }

        binding.buttonClose.setOnClickListener {
            presenter.closeClicked()
        }

        binding.resetPasswordSubmit.setOnClickListener {
            // The raw field text is passed on unchecked; the presenter validates it and replies
            // through the error, loading or success callbacks.
            presenter.resetPassword(binding.resetPasswordEmail.text.toString())
        }
    }

    /** --------------------------------------------------------------------------------------------
     * @ PasswordResetPresenter.View methods
     */
    override fun showEmail(email: String) {
        binding.resetPasswordEmail.setText(email)
    }

    override fun showInvalidEmailError() {
        binding.resetPasswordEmailError.setText(R.string.email_error)
        binding.resetPasswordEmailError.visibility = View.VISIBLE
        binding.resetPasswordEmail.setBackgroundResource(R.drawable.background_form_field_error)
    }

    override fun showUnregisteredEmailError() {
        binding.resetPasswordEmailError.setText("Email not registered")
        binding.resetPasswordEmailError.visibility = View.VISIBLE
        binding.resetPasswordEmail.setBackgroundResource(R.drawable.background_form_field_error)
    }

    override fun hideError() {
        // INVISIBLE rather than GONE keeps the error line's space, so the form does not shift as
        // the error toggles.
        binding.resetPasswordEmailError.visibility = View.INVISIBLE
        binding.resetPasswordEmail.setBackgroundResource(R.drawable.background_form_field)
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            // Clearing the label and disabling the button leaves only the spinner visible and
            // blocks repeat submits until loading ends.
            binding.resetPasswordSubmit.text = null
            binding.resetPasswordSubmit.isEnabled = false
            binding.resetPasswordProgress.visibility = View.VISIBLE
        } else {
            binding.resetPasswordProgress.visibility = View.GONE
            binding.resetPasswordSubmit.isEnabled = true
            binding.resetPasswordSubmit.setText(R.string.submit)
        }
    }

    override fun showSuccessMessage() {
        // Clear the fingerprint
        clearFingerprintData()
        // The message keeps its space while the field and button collapse, leaving the response
        // text in their place.
        binding.resetPasswordMessage.visibility = View.INVISIBLE
        binding.resetPasswordSubmit.visibility = View.GONE
        binding.resetPasswordEmail.visibility = View.GONE
        binding.resetPasswordResponse.visibility = View.VISIBLE
    }


    /** --------------------------------------------------------------------------------------------
     * @ Fingerprint controller methods
     */
    private fun clearFingerprintData() {

        // Ensure fingerprint manager is initialised
        FenleRa.fingerprintManager?.init(activity as MFAbstractActivity?, null)

        // Clear stored login credentials when fingerprint is available
        FenleRa.fingerprintManager?.let { manager ->
            if (manager.isFingerprintAvailable()) {
                // Stored credentials are cleared only when a fingerprint manager exists, reports
                // availability, and a login manager holds credentials; a null manager skips the
                // step.
                FenleRa.loginManager?.let { login ->
                    if (login.hasStoredCredentials()) login.clearCredentials()
                }
            }
        }

    }


    /** --------------------------------------------------------------------------------------------
     * Close method
     */
    override fun close() {
        // Closing posts two OverlayRequestEvents in order, 0 then 10, and removes no view here.
        MatchesBus.getInstance()
            .post(OverlayRequestEvent(0))
        MatchesBus.getInstance()
            .post(OverlayRequestEvent(10))
    }
}
