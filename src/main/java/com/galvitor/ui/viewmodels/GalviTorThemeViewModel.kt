/*
 * Tracks the active language for theming. It observes localization resources and copies the
 * language of each successful result into Compose state, so composables that read selectedLanguage
 * recompose when it changes.
 */
package com.galvitor.ui.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import com.galvitor.android.modules.state.containers.LocalizationsResourceObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.config.Localization
import com.galvitor.data.models.localisation.Language
import com.galvitor.ui.base.BaseViewModel

class GalviTorThemeViewModel(
  localizationsStateObserver: LocalizationsResourceObserver
): BaseViewModel() {

  /**
   * Stays English until the first successful localization result arrives.
   */
  private val selectedLanguageState = mutableStateOf(Language.ENGLISH)

  val selectedLanguage: Language
    get() = selectedLanguageState.value

  private val localizationsObserver = Observer<Resource<Localization>> {
    // Results that are not Success are ignored, so the last known language is kept.
    when (it) {
      is Resource.Success -> {
        selectedLanguageState.value = it.data.language
      }
      else -> Unit
    }
  }

  init{
    observe(localizationsStateObserver.data, localizationsObserver)
  }

}
