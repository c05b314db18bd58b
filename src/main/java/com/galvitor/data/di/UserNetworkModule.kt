/*
 * Koin module yielding a fresh UserRepository per injection, its three constructor arguments
 * resolved by get().
 */
package com.galvitor.data.di

import com.galvitor.data.repositories.UserRepository
import org.koin.dsl.module

val userNetworkModule = module {
    factory { UserRepository(get(), get(), get()) }
}
