/*
 * Fetches the app configuration for the first two letters of the language and publishes Loading,
 * then Success or Error, through the state modifier under the caller's id. Only a response whose
 * config has a non-empty countries list is cached as JSON in the key-value store.
 */
package com.galvitor.android.usecase

import com.google.gson.Gson
import com.galvitor.core.models.config.AppConfig
import com.galvitor.core.models.exceptions.MFException
import com.galvitor.network.repository.AppLaunchRepository
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.sharedpreferences.SharedPreferenceKeys
import com.galvitor.state.containers.AppConfigResourceModifier
import com.galvitor.state.containers.AppConfigStateId
import com.galvitor.state.containers.ResourceWithId

class RefreshAppConfig(
    private val repository: AppLaunchRepository,
    private val database: KeyValueDatabase,
    private val gson: Gson,
    private val stateModifier: AppConfigResourceModifier
) {

    suspend fun execute(language: String, id: AppConfigStateId? = null): AppConfig? {
        // take(2) keeps at most two characters, so "en-GB" becomes "en".
        val languageApi = language.take(2)
        stateModifier.update(ResourceWithId.Loading(state = null, stateId = id))
        val rsp = repository.getAppConfig(languageApi)
        // A null response, a null config or an empty countries list all count as failure, yet the
        // response is still returned from either branch.
        return if (rsp != null && rsp.config?.countries?.isNotEmpty() == true) {
            database.put(SharedPreferenceKeys.AppConfiguration.buildAppConfigKey(languageApi), gson.toJson(rsp))
            stateModifier.update(ResourceWithId.Success(rsp, id))
            rsp
        } else {
            stateModifier.update(ResourceWithId.Error(MFException.RefreshAppConfig(), stateId = id))
            rsp
        }
    }

}
