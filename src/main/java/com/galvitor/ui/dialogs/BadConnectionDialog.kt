/*
 * Shows a retry dialog whose button label is a string resource id passed through the fragment
 * arguments. newInstance stores that id in the bundle and keeps the retry callback in a field.
 * Both a button click and a cancel run the callback.
 */
package com.galvitor.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.galvitor.android.R
import com.galvitor.android.databinding.BadConnectionDialogFragmentBinding
import com.galvitor.ui.base.BaseDialogFragment

class BadConnectionDialog : BaseDialogFragment<BadConnectionDialogFragmentBinding>() {

    /**
     * Defaults to a no-op, so the click and cancel paths can invoke it without a null check.
     */
    private var onRetry: () -> Unit = {}

    companion object {
        const val TAG = "BadConnectionDialog"

        fun newInstance(@StringRes buttonText: Int, onRetry: () -> Unit = {}): BadConnectionDialog {
            val dialog = BadConnectionDialog()
            dialog.arguments = bundleOf("buttonText" to buttonText)
            dialog.onRetry = onRetry
            return dialog
        }
    }

    override val layoutRes: Int
        get() = R.layout.bad_connection_dialog_fragment

    override fun getViewBindingFactory(view: View): BadConnectionDialogFragmentBinding {
        return BadConnectionDialogFragmentBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button text is stored as a string resource id
        val buttonText = arguments?.getInt("buttonText") ?: 0
        binding.retryButton.text = if (buttonText != 0) getString(buttonText) else ""
        binding.retryButton.setOnClickListener {
            onRetry.invoke()
            // Dismissing while allowing state loss avoids an exception if state was already saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancel also triggers retry, before the base cancel handling.
        onRetry.invoke()
        super.onCancel(dialog)
    }
}
