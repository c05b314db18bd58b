/*
 * Koin module creating a fresh AuthRepository on every injection.
 */
package com.galvitor.data.di

import com.galvitor.data.repositories.AuthRepository
import org.koin.dsl.module

val authNetworkModule = module {
    factory { AuthRepository(get()) }
}
