package com.galvitor.ui.upgrade

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galvitor.android.R
import com.galvitor.android.databinding.UpgradeRecommendedDialogBinding
import com.galvitor.domain.usecases.upgrade.AcceptAppUpgrade
import com.galvitor.domain.usecases.upgrade.RejectAppUpgrade
import com.galvitor.ui.utilities.ViewBinder
import com.galvitor.ui.utilities.ViewBindingHolder
import com.galvitor.utils.helper.RemoteConfigHelper
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

/**
 * Optional upgrade prompt; unlike the forced dialog, the second button lets the user carry on.
 */
class RecommendedUpgradeDialog :
    DialogFragment(),
    KoinComponent,
    ViewBindingHolder<UpgradeRecommendedDialogBinding> by ViewBinder()
{

    private val acceptAppUpgrade: AcceptAppUpgrade by inject()
    private val rejectAppUpgrade: RejectAppUpgrade by inject()
    private val remoteConfig: RemoteConfigHelper by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initBinding(UpgradeRecommendedDialogBinding.inflate(inflater)) {

            val upgradeMessage = remoteConfig.getUpgradeRecommendedDialogText().getUpgradeMessage(context)
            upgradeTitle.setText(upgradeMessage.title)
            upgradeBody.setText(upgradeMessage.message)

            upgradeButton.setText(R.string.upgrade_update)
            cancelButton.setText(R.string.upgrade_not_now)

            upgradeButton.setOnClickListener { onAcceptClick() }
            cancelButton.setOnClickListener { onRejectClick() }

            // Back press cannot dismiss it, so every exit goes through one of the two buttons.
            isCancelable = false

            // A fully transparent colour, so only the layout's own views are drawn. Skipped
            // when no Dialog exists.
            dialog?.apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCanceledOnTouchOutside(false)
            }
        }

    /**
     * Records the refusal before closing.
     */
    private fun onRejectClick() {
        rejectAppUpgrade()
        dismiss()
    }

    /**
     * Dismisses even when no activity is attached and the upgrade could not be started.
     */
    private fun onAcceptClick() {
        activity?.run { acceptAppUpgrade(this) }
        dismiss()
    }
}
