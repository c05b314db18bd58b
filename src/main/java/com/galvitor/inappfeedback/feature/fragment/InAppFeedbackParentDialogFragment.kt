/*
 * Hosts the in-app feedback screens in one DialogFragment, shown through a transaction that
 * tolerates state loss.
 */
package com.galvitor.inappfeedback.feature.fragment

import androidx.fragment.app.FragmentManager
import com.galvitor.core.base.BaseDialogFragment
import com.galvitor.inappfeedback.feature.R
import com.galvitor.inappfeedback.feature.databinding.InAppFeedbackParentDialogFragmentBinding

class InAppFeedbackParentDialogFragment : BaseDialogFragment<InAppFeedbackParentDialogFragmentBinding>(
    R.layout.in_app_feedback_parent_dialog_fragment,
    InAppFeedbackParentDialogFragmentBinding::bind
) {

    companion object {
        const val TAG = "InAppFeedbackParentDialog"
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        // commitAllowingStateLoss lets show run after the host has saved its state instead of
        // throwing; the tag passed needs to be TAG so that closeDialog can find this dialog.
        ft.add(this, tag)
            .commitAllowingStateLoss()
    }
}
