/*
 * Registers a Koin module that builds CampaignMessageViewModel from the container's
 * CampaignMessageResourceObserver and NavigationManagerInterface bindings.
 */
package com.galvitor.ui.campaign.di

import com.galvitor.android.modules.state.containers.CampaignMessageResourceObserver
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.ui.campaign.viewmodel.CampaignMessageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val campaignFeatureModule = module {
    // viewModel ties each instance to the requesting ViewModelStoreOwner, so it survives
    // configuration changes.
    viewModel {
        CampaignMessageViewModel(
            get<CampaignMessageResourceObserver>(),
            get<NavigationManagerInterface>()
        )
    }
}
