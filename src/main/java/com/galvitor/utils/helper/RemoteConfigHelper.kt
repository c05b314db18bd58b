package com.galvitor.utils.helper

import com.google.firebase.FirebaseException
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class RemoteConfigHelper {

    private val remoteConfig = Firebase.remoteConfig

    suspend fun initialiseRemoteConfig() {
        val configSettings = remoteConfigSettings {
            // Fetches are throttled to once an hour. Calls inside that window use the cached
            // values.
            minimumFetchIntervalInSeconds = 3600L
        }
        // A failed fetch is only logged, and the values already active or the defaults stay in
        // use.
        try {
            remoteConfig.setConfigSettingsAsync(configSettings).await()
            remoteConfig.fetchAndActivate().await()
        } catch (fe: FirebaseException) {
            logDebug { "Failed to load remote config values: $fe" }
        }

        // Logs real-time config updates and listener errors
        val configUpdateListener = object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                logDebug { "RCH.onUpdate - updatedKeys:${configUpdate.updatedKeys.joinToString(",")}" }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                logDebug { "RCH.onError(error.code:${error.code})" }
            }
        }
        // Each call registers a further listener.
        remoteConfig.addOnConfigUpdateListener(configUpdateListener)
    }

    /**
     * Expects a JSON object of objects, e.g. {"en":{"title":"Hi"}}. Null, blank or malformed input
     * gives null rather than throwing.
     */
    fun localisations(str: String?): Map<String, Map<String, String>>? {
        if (!str.isNullOrBlank()) {
            try {
                val allLocalizations: Map<String, Map<String, String>>? = Json.decodeFromString(str)
                logDebug { "Translations loaded from Firebase: ${allLocalizations?.size}" }
                return allLocalizations
            } catch (e: SerializationException) {
                // Logs the whole raw string that failed to parse.
                logDebug { "Translations failed to load, received: $str" }
                return null
            }
        }
        logDebug { "Translations failed to load" }
        return null
    }
}
