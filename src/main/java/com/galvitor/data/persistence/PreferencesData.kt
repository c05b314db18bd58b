/*
 * Declares the app's general preferences on a DataStore, each built with BasePreferencesData
 * helpers: JSON-encoded settings, upgrade response and user state, plus two boolean flags.
 */
package com.galvitor.data.persistence

import com.galvitor.data.models.AppSettings
import com.galvitor.data.models.UserState
import com.galvitor.data.models.config.AppUpgradeResponse

import kotlinx.serialization.json.Json

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PreferencesData constructor(
    dataStore: DataStore<Preferences>,
    json: Json,
) : BasePreferencesData(dataStore, json) {

    val appSettings = createJsonPref<AppSettings>("app_settings")

    /**
     * The false default is given here, while canaryCheckoutEnabled uses whatever default
     * createBooleanPref supplies.
     */
    val appUpgradeLoggingEnabled = createBooleanPref("app_upgrade_logging", false)

    val appUpgradeResponse = createJsonPref<AppUpgradeResponse>("app_upgrade_response")

    val canaryCheckoutEnabled = createBooleanPref("canary_checkout")

    /**
     * This is the only JSON pref here given a default value, a new UserState().
     */
    val userState = createJsonPref("user_state", UserState())
}
