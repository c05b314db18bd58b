/*
 * Dialog shown when the connection fails: both the retry button and cancelling the dialog call
 * onRetry, so the caller retries either way.
 */
package com.galvitor.core.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.galvitor.core.base.BaseDialogFragment
import com.galvitor.core.ui.R
import com.galvitor.core.ui.databinding.BadConnectionDialogFragmentBinding

/**
 * Every parameter has a default so the fragment manager can rebuild it without arguments; onRetry
 * then does nothing.
 */
class BadConnectionDialog(
    private val onRetry: () -> Unit = {},
    @StringRes private val buttonText: Int = 0
) : BaseDialogFragment<BadConnectionDialogFragmentBinding>(
    R.layout.bad_connection_dialog_fragment,
    BadConnectionDialogFragmentBinding::bind
) {

    companion object {
        const val TAG = "BadConnectionDialog"
    }

    override fun onCancel(dialog: DialogInterface) {
        onRetry()
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 0 after the fragment manager recreates the dialog; the layout's text stays then.
        if (buttonText != 0) binding.retryButton.setText(buttonText)
        binding.retryButton.setOnClickListener {
            onRetry()
            // Skips the saved-state check, so a click after state is saved does not throw.
            dismissAllowingStateLoss()
        }
    }
}
