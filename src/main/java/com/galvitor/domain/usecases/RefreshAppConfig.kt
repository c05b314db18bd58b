/*
 * Fetches the app config for a language code and publishes Loading, then Success or Error, through
 * the app config state. On success it also stores the config as JSON in the key-value database
 * under a language-specific key. The fetched value is returned even when it was judged invalid.
 */
package com.galvitor.domain.usecases

import com.google.gson.Gson
import com.galvitor.android.modules.state.containers.AppConfigResourceModifier
import com.galvitor.android.modules.state.containers.AppConfigStateId
import com.galvitor.android.modules.state.containers.ResourceWithId
import com.galvitor.data.models.config.AppConfig
import com.galvitor.data.models.exceptions.MFException
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.persistence.SharedPreferenceKeys
import com.galvitor.data.repositories.AppLaunchRepository

class RefreshAppConfig(
    private val repository: AppLaunchRepository,
    private val database: KeyValueDatabase,
    private val gson: Gson,
    private val stateModifier: AppConfigResourceModifier
) {

    suspend fun execute(language: String, id: AppConfigStateId? = null): AppConfig? {
        // take(2) cuts "en-GB" to "en"; strings of two characters or fewer pass through unchanged.
        val parameter = language.take(2)
        stateModifier.update(ResourceWithId.Loading(id = id))
        val appConfig = repository.getAppConfig(parameter)
        // A config whose country list is null or empty counts as a failure, so it is neither
        // stored nor published as Success.
        if (appConfig != null && !appConfig.config?.countries.isNullOrEmpty()) {
            database.put(SharedPreferenceKeys.AppConfiguration.buildAppConfigKey(parameter), gson.toJson(appConfig))
            stateModifier.update(ResourceWithId.Success(appConfig, id))
        } else {
            stateModifier.update(ResourceWithId.Error(MFException.RefreshAppConfig(), id = id))
        }
        return appConfig
    }
}
