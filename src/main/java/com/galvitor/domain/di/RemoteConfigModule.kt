/*
 * Provides one shared FirebaseRemoteConfig and RemoteConfigHelper for the whole app.
 */
package com.galvitor.domain.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galvitor.utils.helper.RemoteConfigHelper
import org.koin.dsl.module

val remoteConfigModule = module {
    single<FirebaseRemoteConfig> {
        FirebaseRemoteConfig.getInstance()
    }
    // Both arguments are resolved from the container by type.
    single { RemoteConfigHelper(get(), get()) }
}
