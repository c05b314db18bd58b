/*
 * Koin module that builds CampaignMessageViewModel for each requester. It passes in the resource
 * observer and navigation manager resolved from the container.
 */
package com.galvitor.campaign.feature.di

import com.galvitor.campaign.feature.viewmodel.CampaignMessageViewModel
import com.galvitor.managers.NavigationManagerInterface
import com.galvitor.state.containers.CampaignMessageResourceObserver
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val campaignFeatureModule = module {
    viewModel {
        CampaignMessageViewModel(
            get<CampaignMessageResourceObserver>(),
            get<NavigationManagerInterface>()
        )
    }
}
