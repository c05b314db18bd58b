/*
 * Gathers app start-up data from three sources: reference codes fetched from the service and
 * mapped to an AppConfig, localisation strings read from the remote config helper, and navigation
 * categories fetched for the language currently held in the store. Both network calls log any
 * exception and return null instead of throwing.
 */
package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.api.services.MFService
import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.Categories
import com.galvitor.data.models.config.AppConfig
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.utils.helper.RemoteConfigHelper

class AppLaunchRepository(
  private val firebaseRemoteConfigHelper: RemoteConfigHelper,
  private val service: MFService,
  private val store: FashionStore
) {

  suspend fun getAppConfig(language: String?): AppConfig? {
    return try {
      val refCodes = service.getRefCodes(language = language, version = "2.9.1")
      refCodes.toModel()
    } catch (e: Exception) {
      MLog.log(e)
      null
    }
  }

  /**
   * Returns null both when no localisations are loaded and when the given language has no entry.
   */
  fun getLocalizations(language: String): Map<String, String>? {
    val allTranslations = firebaseRemoteConfigHelper.getLocalisations()
    return allTranslations?.get(language)
  }

  suspend fun getMegaNav(): Categories? =
    try {
      val language = store.currentState.userState.languageParameter
      service.getCategories(language = language)
    } catch (e: Exception) {
      MLog.log(e)
      null
    }
}
