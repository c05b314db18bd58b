package com.galvitor.network.di

import com.galvitor.network.repository.ProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for creating a ProductRepository.
 */
internal val ProductRepositoryDefinition: Scope.(ParametersHolder) -> ProductRepository = {
    ProductRepository(
        service = get(),
        store = get()
    )
}
