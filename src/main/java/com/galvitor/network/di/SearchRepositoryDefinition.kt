package com.galvitor.network.di

import com.galvitor.network.repository.SearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for creating a SearchRepository.
 */
internal val SearchRepositoryDefinition: Scope.(ParametersHolder) -> SearchRepository = {
    SearchRepository(
        service = get(),
        listingsQueryObserver = get(),
        searchQueryObserver = get(),
        genderObserver = get(),
        buildListingsFilterQuery = get(),
        sortMethodObserver = get(),
        listingsPageStateObserver = get(),
        remoteConfig = get(),
        store = get(),
        configDataManager = get()
    )
}
