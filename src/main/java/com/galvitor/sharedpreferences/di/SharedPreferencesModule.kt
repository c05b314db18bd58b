/*
 * Registers preference storage with Koin under two bindings: a default plain store and an
 * encrypted store selected by the ENCRYPTED qualifier. Each store is wrapped in
 * PreferencesDatabase and exposed as a KeyValueDatabase. Use cases are built on demand from
 * unqualified lookups.
 */
package com.galvitor.sharedpreferences.di

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.galvitor.core.constants.NamedInjections
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.sharedpreferences.PreferencesDatabase
import com.galvitor.sharedpreferences.usecase.GetCountPreference
import com.galvitor.sharedpreferences.usecase.GetPersistedSessionId
import com.galvitor.sharedpreferences.usecase.GetSessionId
import com.galvitor.sharedpreferences.usecase.IncrementCountPreference

import org.koin.dsl.module

val sharedPreferencesModule = module {
    single<SharedPreferences> {
        PreferenceManager.getDefaultSharedPreferences(get())
    }
    single<SharedPreferences>(NamedInjections.Preferences.ENCRYPTED) {
        getEncryptedSharedPreferences(get())
    }
    single<KeyValueDatabase> {
        PreferencesDatabase(get())
    }
    single<KeyValueDatabase>(NamedInjections.Preferences.ENCRYPTED) {
        // Without this qualifier, get() would resolve the plain default SharedPreferences instead
        // of the encrypted one.
        PreferencesDatabase(get(NamedInjections.Preferences.ENCRYPTED))
    }

    // Factories create a new instance for each injection, and their unqualified get() resolves
    // only unqualified bindings.
    factory { IncrementCountPreference(get()) }
    factory { GetCountPreference(get()) }

    factory { GetSessionId(get()) }
    factory { GetPersistedSessionId(get()) }
}

@Suppress("DEPRECATION")
internal fun getEncryptedSharedPreferences(applicationContext: Context): SharedPreferences {
    // Creates an AES256-GCM master key in the Android Keystore, or reuses it if present, and
    // returns its alias.
    val keyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    // Deterministic AES256-SIV for keys keeps lookups by name possible, while values use
    // AES256-GCM.
    val sharedPreferences = EncryptedSharedPreferences.create(
        "${applicationContext.packageName}_secure_preferences",
        keyAlias,
        applicationContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
    return sharedPreferences
}
