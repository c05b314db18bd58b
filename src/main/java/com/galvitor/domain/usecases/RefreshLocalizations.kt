/*
 * Loads the string table for a language code and publishes Loading, then Success wrapping it with
 * the matching Language, or Error when the repository returns null. The raw map is returned to the
 * caller in both cases.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.LocalizationsResourceModifier
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.config.Localization
import com.galvitor.data.models.exceptions.MFException
import com.galvitor.data.models.localisation.Language
import com.galvitor.data.repositories.AppLaunchRepository

class RefreshLocalizations(
    private val repository: AppLaunchRepository,
    private val stateModifier: LocalizationsResourceModifier
) {

    suspend fun execute(language: String, id: Any? = null): Map<String, String>? {
        // Loading is published with a null value rather than the earlier localizations.
        stateModifier.update(Resource.Loading(null, id))
        // Only the first two characters are sent to the repository and used for the Language
        // lookup.
        val parameter = language.take(2)
        val localizations = repository.getLocalizations(parameter)
        if (localizations != null) {
            stateModifier.update(Resource.Success(Localization(Language.fromLanguageParameter(parameter), localizations), id))
        } else {
            stateModifier.update(Resource.Error(MFException.RefreshLocalizations(), id = id))
        }
        return localizations
    }
}
