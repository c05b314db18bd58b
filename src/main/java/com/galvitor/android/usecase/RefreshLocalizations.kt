/*
 * Fetches localization strings for the two-letter language prefix and publishes Loading, then
 * either Success with a Localization built from the language and map, or Error when the repository
 * returns null.
 */
package com.galvitor.android.usecase

import com.galvitor.core.models.config.Localization
import com.galvitor.core.models.exceptions.MFException
import com.galvitor.core.models.localisation.Language
import com.galvitor.network.repository.AppLaunchRepository
import com.galvitor.state.containers.LocalizationsResourceModifier
import com.galvitor.state.containers.Resource

/**
 * Updates the localisation map in the resource modifier.
 */
class RefreshLocalizations(
    private val repository: AppLaunchRepository,
    private val stateModifier: LocalizationsResourceModifier
) {

    suspend fun execute(language: String, id: Any? = null): Map<String, String>? {
        stateModifier.update(Resource.Loading(state = null, stateId = id))
        val languageApi = language.take(2)

        val result = repository.getLocalizations(languageApi)

        // Only null means failure, so an empty map is still published as Success.
        if (result != null) {
            stateModifier.update(
                Resource.Success(
                    Localization(Language.fromLanguageParameter(languageApi), result),
                    stateId = id
                )
            )
        } else {
            stateModifier.update(Resource.Error(MFException.RefreshLocalizations(), stateId = id))
        }
        // The raw map is returned whatever was published, so null also tells the caller the fetch
        // failed.
        return result
    }
}
