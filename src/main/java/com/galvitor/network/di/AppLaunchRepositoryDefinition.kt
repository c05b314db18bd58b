package com.galvitor.network.di

import com.galvitor.network.repository.AppLaunchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for creating an AppLaunchRepository.
 */
internal val AppLaunchRepositoryDefinition: Scope.(ParametersHolder) -> AppLaunchRepository = {
    AppLaunchRepository(
        mfService = get(),
        firebaseService = get(),
        store = get()
    )
}
