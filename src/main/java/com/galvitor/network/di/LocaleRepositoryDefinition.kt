package com.galvitor.network.di

import com.galvitor.network.repository.LocaleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for creating a LocaleRepository.
 */
internal val LocaleRepositoryDefinition: Scope.(ParametersHolder) -> LocaleRepository = {
    LocaleRepository(
        mfService = get()
    )
}
