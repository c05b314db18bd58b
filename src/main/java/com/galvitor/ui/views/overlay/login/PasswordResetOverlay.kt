/*
 * Hosts the password-reset form as an overlay fragment and acts as its presenter's view. It builds
 * the binding and presenter together, wires taps to the presenter, and applies whatever display
 * state the presenter pushes back through the View methods. Submitting hands the typed email to
 * the presenter, which validates it and drives the loading, error and success states. Closing
 * returns control to the login overlay through the event bus.
 */
package com.galvitor.ui.views.overlay.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.effects.postOverlayRequest
import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.android.databinding.OverlayPasswordResetBinding
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.domain.events.MatchesBus
import com.galvitor.ui.config.Fonts
import com.galvitor.ui.views.common.MatchesFragment
import com.galvitor.utils.extensions.hideKeyboard

class PasswordResetOverlay : MatchesFragment(), PasswordResetPresenter.View {
    private lateinit var binding: OverlayPasswordResetBinding
    private lateinit var presenter: PasswordResetPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OverlayPasswordResetBinding.inflate(inflater, container, false)
        // The presenter is created here along with the binding, so both lateinit fields are set
        // before onViewCreated attaches the click listeners that use them.
        presenter = PasswordResetPresenter(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            resetPasswordTitle.typeface = Fonts.getFont(requireContext(), "chronicle_disp_bold")
            resetPasswordMessage.typeface = Fonts.getFont(requireContext(), "ChronicleDisp-Semibold.otf")
            resetPasswordEmail.typeface = Fonts.getFont(requireContext(), "Default")
            resetPasswordResponse.typeface = Fonts.getFont(requireContext(), "Default")
            resetPasswordEmailError.typeface = Fonts.getFont(requireContext(), "Default")
            resetPasswordLayout.setOnClickListener { this@PasswordResetOverlay.hideKeyboard() }
            buttonClose.setOnClickListener { presenter.closeClicked() }
            // The raw field text is passed on as typed; the presenter checks it for emptiness and
            // email format.
            resetPasswordSubmit.setOnClickListener { presenter.resetPassword(binding.resetPasswordEmail.text.toString()) }
        }
    }

    override fun close() {
        // Posted in this order on the same bus: first close this overlay, then request the login
        // overlay.
        MatchesBus.getInstance().post(OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_OVERLAY))
        postOverlayRequest(OverlayRequestEvent.TYPE_LOGIN, MatchesBus.getInstance())
    }

    override fun hideError() {
        // INVISIBLE rather than GONE keeps the error line's space, so the form does not shift when
        // the error is toggled.
        binding.resetPasswordEmailError.visibility = View.INVISIBLE
        binding.resetPasswordEmail.setBackgroundResource(R.drawable.background_form_field)
    }

    override fun showEmail(email: String) {
        binding.resetPasswordEmail.setText(email)
    }

    override fun showInvalidEmailError() {
        binding.resetPasswordEmailError.setText(R.string.email_error)
        binding.resetPasswordEmailError.visibility = View.VISIBLE
        binding.resetPasswordEmail.setBackgroundResource(R.drawable.background_form_field_error)
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            // While loading, the label is cleared so that only the progress indicator signals
            // activity, and the button is disabled so repeat taps cannot start another request.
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
        // On success, any credentials the login manager holds are cleared before the form is
        // swapped for the response text.
        clearFingerprintData()
        binding.apply {
            resetPasswordMessage.visibility = View.INVISIBLE
            resetPasswordSubmit.visibility = View.GONE
            resetPasswordEmail.visibility = View.GONE
            resetPasswordResponse.visibility = View.VISIBLE
        }
    }

    override fun showUnregisteredEmailError() {
        binding.resetPasswordEmailError.setText("Email not registered")
        binding.resetPasswordEmailError.visibility = View.VISIBLE
        binding.resetPasswordEmail.setBackgroundResource(R.drawable.background_form_field_error)
    }

    private fun clearFingerprintData() {
        // Credentials are cleared only when the manager exists and reports that it has stored
        // ones; a null manager turns both calls into no-ops.
        if (FenleRa.loginManager?.hasStoredCredentials() == true) {
            FenleRa.loginManager?.clearCredentials()
        }
    }
}
