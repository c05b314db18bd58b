/*
 * Registers Koin singletons for a plain SharedPreferences store and an encrypted one under the
 * ENCRYPTED qualifier. Each store is wrapped in a PreferencesDatabase bound as KeyValueDatabase
 * with the same qualifier. The use cases are factories, so each injection gets a new instance.
 */
package com.galvitor.domain.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.galvitor.data.common.NamedInjections
import com.galvitor.data.persistence.CachedDrawerDataSource
import com.galvitor.data.persistence.CachedPreferencesDataSourceImpl
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.persistence.PreferencesDatabase
import com.galvitor.domain.usecases.GetCountPreference
import com.galvitor.domain.usecases.GetPersistedSessionId
import com.galvitor.domain.usecases.GetSessionId
import com.galvitor.domain.usecases.IncrementCountPreference
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val sharedPreferencesModule = module {
    single<SharedPreferences> {
        val context = get<Context>()
        // This name matches the platform's default preferences file for the package, so this
        // binding opens that same file.
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    }

    single(NamedInjections.Preferences.ENCRYPTED) {
        getEncryptedSharedPreferences(get())
    }

    single<KeyValueDatabase> {
        PreferencesDatabase(get())
    }

    single<KeyValueDatabase>(NamedInjections.Preferences.ENCRYPTED) {
        // The qualifier here selects the encrypted store; without it this would wrap the plain
        // file.
        PreferencesDatabase(get(NamedInjections.Preferences.ENCRYPTED))
    }

    single<CachedDrawerDataSource> {
        CachedPreferencesDataSourceImpl(get())
    }

    factoryOf(::IncrementCountPreference)
    factoryOf(::GetCountPreference)
    factoryOf(::GetSessionId)
    factoryOf(::GetPersistedSessionId)
}

private fun getEncryptedSharedPreferences(applicationContext: Context): SharedPreferences {
    val identifier = "${applicationContext.packageName}_secure_preferences"
    // Creates the master key in the Android Keystore on first call and reuses it afterwards.
    val key = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    // SIV is deterministic, so a given preference key always encrypts to the same stored name and
    // lookups still work, while values use randomized GCM.
    val keyEncryptionScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
    val valueEncryptionScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    return EncryptedSharedPreferences.create(
            identifier,
            key,
            applicationContext,
            keyEncryptionScheme,
            valueEncryptionScheme
    )
}
