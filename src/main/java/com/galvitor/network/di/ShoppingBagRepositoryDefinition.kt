package com.galvitor.network.di

import com.galvitor.core.constants.NamedInjections
import com.galvitor.network.repository.ShoppingBagRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for creating a ShoppingBagRepository.
 */
internal val ShoppingBagRepositoryDefinition: Scope.(ParametersHolder) -> ShoppingBagRepository = {
    ShoppingBagRepository(
        service = get(),
        authorizedService = get(NamedInjections.Retrofit.AUTHORIZED),
        store = get(),
        userDefaultsManager = get()
    )
}
