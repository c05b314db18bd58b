package com.galvitor.network.di

import com.galvitor.network.repository.RecommendationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for creating a RecommendationsRepository.
 */
internal val RecommendationsRepositoryDefinition: Scope.(ParametersHolder) -> RecommendationsRepository = {
    RecommendationsRepository(
        service = get(),
        store = get()
    )
}
