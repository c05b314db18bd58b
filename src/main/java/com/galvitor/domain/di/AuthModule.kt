/*
 * Koin module that registers the authentication use cases as factories and one shared
 * BiometricManager, whose constructor arguments the container resolves at injection time.
 */
package com.galvitor.domain.di

import androidx.biometric.BiometricManager
import com.galvitor.domain.usecases.auth.GetAccessToken
import com.galvitor.domain.usecases.auth.GetGuestEmail
import com.galvitor.domain.usecases.auth.GuestLogin
import com.galvitor.domain.usecases.auth.IsAuthorised
import com.galvitor.domain.usecases.auth.IsGuest
import com.galvitor.domain.usecases.auth.Login
import com.galvitor.domain.usecases.auth.Logout
import com.galvitor.domain.usecases.auth.RefreshTokens
import com.galvitor.domain.usecases.auth.SyncAuthState
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val authModule = module {

    // factoryOf builds a new instance on every injection, so these use cases share no state
    // through the container.
    factoryOf(::GetAccessToken)
    factoryOf(::GetGuestEmail)
    factoryOf(::GuestLogin)
    factoryOf(::IsAuthorised)
    factoryOf(::IsGuest)
    factoryOf(::Login)
    factoryOf(::Logout)
    factoryOf(::RefreshTokens)
    factoryOf(::SyncAuthState)
    single {
        // get() must resolve an Android Context, so a Context must be registered before this
        // single is first requested.
        BiometricManager.from(get())
    }
}
