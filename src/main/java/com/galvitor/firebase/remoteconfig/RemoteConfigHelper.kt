/*
 * Wraps an injected FirebaseRemoteConfig. The suspend setup call applies the fetch settings, the
 * in-app defaults and a fetch-and-activate, in that order, and the typed getters then read the
 * active values by key.
 */
package com.galvitor.firebase.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class RemoteConfigHelper (
    private val remoteConfig: FirebaseRemoteConfig
) {

    suspend fun initialiseRemoteConfig() {
        try {
            val configSettings = remoteConfigSettings {
                // Fetched values count as fresh for one hour (3600 s), so fetches inside that
                // window reuse the cache.
                minimumFetchIntervalInSeconds = 3600L
            }
            remoteConfig.setConfigSettingsAsync(configSettings).await()
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await()
            remoteConfig.fetchAndActivate().await()
        } catch (e: Exception) {
            // Any failure is only logged, so the getters still return whatever values are
            // currently active.
            Timber.e(e)
        }
    }

    fun getBool(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    fun getInt(key: String): Int {
        // The stored long is truncated to Int, so 4294967297 becomes 1.
        return remoteConfig.getLong(key).toInt()
    }

    fun getDouble(key: String): Double {
        return remoteConfig.getDouble(key)
    }

    fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

}
