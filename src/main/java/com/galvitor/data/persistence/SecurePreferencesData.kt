/*
 * Holds authentication tokens and credentials as JSON-serialized preferences on their own
 * DataStore, built with the same BasePreferencesData helpers; neither pref is given a default
 * here.
 */
package com.galvitor.data.persistence

import com.galvitor.data.models.AuthTokens
import com.galvitor.data.models.Credentials

import kotlinx.serialization.json.Json

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SecurePreferencesData constructor(
    dataStore: DataStore<Preferences>,
    json: Json,
) : BasePreferencesData(dataStore, json) {

    val authTokens = createJsonPref<AuthTokens>("auth_tokens")

    val credentials = createJsonPref<Credentials>("credentials")
}
