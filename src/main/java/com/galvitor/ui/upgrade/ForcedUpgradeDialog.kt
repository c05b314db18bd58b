package com.galvitor.ui.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galvitor.android.R
import com.galvitor.android.databinding.UpgradeForcedDialogBinding
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.models.Gender
import com.galvitor.domain.usecases.upgrade.AcceptAppUpgrade
import com.galvitor.ui.utilities.ViewBinder
import com.galvitor.ui.utilities.ViewBindingHolder
import com.galvitor.utils.helper.RemoteConfigHelper
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

/**
 * Full-screen upgrade gate with no route back into the app: the user either upgrades or leaves.
 */
class ForcedUpgradeDialog :
    DialogFragment(),
    KoinComponent,
    ViewBindingHolder<UpgradeForcedDialogBinding> by ViewBinder()
{

    private val acceptAppUpgrade: AcceptAppUpgrade by inject()
    private val remoteConfig: RemoteConfigHelper by inject()
    private val genderStateObserver: GenderStateObserver by inject()

    /**
     * Falls back to the womens background while the observer holds no gender.
     */
    private val gender: Gender
        get() = genderStateObserver.value ?: Gender.WOMENS

    override fun getTheme(): Int = R.style.FullscreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initBinding(UpgradeForcedDialogBinding.inflate(inflater)) {

            val upgradeMessage = remoteConfig.getUpgradeForcedDialogText().getUpgradeMessage(context)
            upgradeDialog.apply {
                upgradeTitle.setText(upgradeMessage.title)
                upgradeBody.setText(upgradeMessage.message)

                upgradeButton.setText(R.string.upgrade_update)
                upgradeButton.setOnClickListener { onUpgradeClick() }
                cancelButton.setText(R.string.upgrade_exit)
                cancelButton.setOnClickListener { onExitClick() }
            }

            // Exhaustive over Gender with no else branch, so a new Gender value needs its own
            // background here.
            val bgResId = when(gender) {
                Gender.MENS -> R.drawable.pre_home_mens
                Gender.WOMENS -> R.drawable.pre_home_womens
            }
            bgImage.setImageResource(bgResId)

            // Blocks back-press dismissal, so the two buttons are the only ways out.
            isCancelable = false
        }

    /**
     * Finishes every activity in this task, not only the host, and throws if the dialog is
     * detached.
     */
    private fun onExitClick() {
        requireActivity().finishAffinity()
    }

    /**
     * The dialog is never dismissed here, so it stays in place while the upgrade is pending. Does
     * nothing when detached.
     */
    private fun onUpgradeClick() {
        activity?.run { acceptAppUpgrade(this) }
    }
}
