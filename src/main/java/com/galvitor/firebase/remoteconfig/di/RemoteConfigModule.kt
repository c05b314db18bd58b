/*
 * Registers Koin singletons: the default FirebaseRemoteConfig instance, and a RemoteConfigHelper
 * built from it through get(), so all injections share one config.
 */
package com.galvitor.firebase.remoteconfig.di

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.galvitor.firebase.remoteconfig.RemoteConfigHelper
import org.koin.dsl.module

val remoteConfigModule = module {
    single<FirebaseRemoteConfig> { Firebase.remoteConfig }
    single { RemoteConfigHelper(get()) }
}
