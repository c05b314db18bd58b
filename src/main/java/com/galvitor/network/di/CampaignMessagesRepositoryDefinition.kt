package com.galvitor.network.di

import com.galvitor.network.repository.CampaignMessagesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for creating a CampaignMessagesRepository.
 */
internal val CampaignMessagesRepositoryDefinition: Scope.(ParametersHolder) -> CampaignMessagesRepository = {
    CampaignMessagesRepository(
        service = get(),
        store = get(),
        remoteConfig = get()
    )
}
