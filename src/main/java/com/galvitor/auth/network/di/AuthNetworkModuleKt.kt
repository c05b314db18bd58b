package com.galvitor.auth.network.di

import com.galvitor.auth.network.AuthRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 *  Koin module that provides auth network dependencies.
 */
val authNetworkModule: Module = module {
    // factory builds a new AuthRepository each time; AuthService must be bound in the Koin graph.
    factory { AuthRepository(get()) }
}
