package com.galvitor.data.persistence

import com.galvitor.data.models.AuthTokens
import com.galvitor.data.models.Credentials

import km.Json

import q3.DataStore

/**
 * Auth tokens and credentials are kept as JSON prefs in whichever DataStore is injected here.
 */
class SecurePreferencesData constructor(
    dataStore: DataStore,
    json: Json,
) : BasePreferencesData(dataStore, json) {

    val authTokens = createJsonPref<AuthTokens>("auth_tokens")

    val credentials = createJsonPref<Credentials>("credentials")
}
