/*
 * Registers the authentication use cases with Koin as factories, so every injection builds a fresh
 * instance. Login and Refresh combine the auth repository with other dependencies Koin resolves by
 * type. Each credential and token use case reads the key-value store bound under the ENCRYPTED
 * qualifier.
 */
package com.galvitor.auth.domain.di

import com.galvitor.auth.domain.usecase.ClearCredentials
import com.galvitor.auth.domain.usecase.ClearTokens
import com.galvitor.auth.domain.usecase.GetAccessToken
import com.galvitor.auth.domain.usecase.GetCredentials
import com.galvitor.auth.domain.usecase.GetRefreshToken
import com.galvitor.auth.domain.usecase.Login
import com.galvitor.auth.domain.usecase.Logout
import com.galvitor.auth.domain.usecase.Refresh
import com.galvitor.auth.domain.usecase.StoreCredentials
import com.galvitor.auth.domain.usecase.StoreTokens
import com.galvitor.auth.network.AuthRepository
import com.galvitor.core.constants.NamedInjections
import com.galvitor.managers.LogoutInterface
import com.galvitor.sharedpreferences.KeyValueDatabase
import org.koin.dsl.module

val authModule = module {
    // Each untyped get() is resolved from its constructor parameter type, so every such type must
    // be bound in a loaded module or injection fails at runtime.
    factory { Login(get<AuthRepository>(), get(), get(), get(), get(), get<LogoutInterface>()) }
    factory { Refresh(get<AuthRepository>(), get(), get(), get(), get(), get(), get()) }
    factory { Logout(get(), get()) }
    // The qualifier selects the encrypted KeyValueDatabase binding rather than an unqualified one.
    factory { StoreCredentials(get<KeyValueDatabase>(qualifier = NamedInjections.Preferences.ENCRYPTED)) }
    factory { ClearCredentials(get<KeyValueDatabase>(qualifier = NamedInjections.Preferences.ENCRYPTED)) }
    factory { GetCredentials(get<KeyValueDatabase>(qualifier = NamedInjections.Preferences.ENCRYPTED)) }
    factory { StoreTokens(get<KeyValueDatabase>(qualifier = NamedInjections.Preferences.ENCRYPTED)) }
    factory { ClearTokens(get<KeyValueDatabase>(qualifier = NamedInjections.Preferences.ENCRYPTED)) }
    factory { GetAccessToken(get<KeyValueDatabase>(qualifier = NamedInjections.Preferences.ENCRYPTED)) }
    factory { GetRefreshToken(get<KeyValueDatabase>(qualifier = NamedInjections.Preferences.ENCRYPTED)) }
}
