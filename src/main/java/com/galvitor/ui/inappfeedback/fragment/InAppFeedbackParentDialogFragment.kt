/*
 * Dialog fragment that hosts the in-app feedback screens. Its TAG is what child screens use to
 * find and dismiss it through the activity's fragment manager.
 */
package com.galvitor.ui.inappfeedback.fragment

import android.view.View
import androidx.fragment.app.FragmentManager
import com.galvitor.android.R
import com.galvitor.android.databinding.InAppFeedbackParentDialogFragmentBinding
import com.galvitor.ui.base.BaseDialogFragment

class InAppFeedbackParentDialogFragment :
    BaseDialogFragment<InAppFeedbackParentDialogFragmentBinding>() {
    
    companion object {
        const val TAG = "InAppFeedbackParentDialog"
    }
    
    override fun getViewBindingFactory(view: View): InAppFeedbackParentDialogFragmentBinding {
        return InAppFeedbackParentDialogFragmentBinding.bind(view)
    }
    
    override val layoutRes: Int get() = R.layout.in_app_feedback_parent_dialog_fragment
    
    /**
     * Adds the dialog in a plain transaction under the given tag and commits it, so the add runs
     * later on the main thread. The commit throws IllegalStateException if the manager's state is
     * already saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@InAppFeedbackParentDialogFragment, tag)
            commit()
        }
    }
}
