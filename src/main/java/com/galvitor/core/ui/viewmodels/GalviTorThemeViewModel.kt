/*
 * Mirrors the language of the most recent successfully loaded localization into Compose state,
 * kept current by an observer registered on the localization resource when the view model is
 * built.
 */
package com.galvitor.core.ui.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import com.galvitor.core.base.BaseViewModel
import com.galvitor.core.models.config.Localization
import com.galvitor.core.models.localisation.Language
import com.galvitor.state.containers.LocalizationsResourceObserver
import com.galvitor.state.containers.Resource

class GalviTorThemeViewModel(localizationsStateObserver: LocalizationsResourceObserver) :
    BaseViewModel() {

    /**
     * Compose state makes readers recompose on change; it stays English until a Success result
     * arrives.
     */
    var selectedLanguage: Language by mutableStateOf(Language.ENGLISH)
        private set

    private val localizationsObserver = Observer<Resource<Localization>> {
        // Non-Success results are ignored, so the last loaded language is kept.
        when (it) {
            is Resource.Success -> {
                selectedLanguage = it.data.language
            }
            else -> {}
        }
    }

    init {
        observe(localizationsStateObserver.data, localizationsObserver)
    }
}
