package com.galvitor.network.di

import com.galvitor.network.repository.MFRepositoryImpl
import com.galvitor.repositories.MFRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for creating an MFRepository.
 */
internal val MFRepositoryDefinition: Scope.(ParametersHolder) -> MFRepository = {
    MFRepositoryImpl(
        mfService = get()
    )
}
