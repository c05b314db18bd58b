/*
 * Fetches the data needed at app launch from two services: remote config, category navigation, a
 * banner and localization strings. Each call catches any exception, logs it with Timber and
 * returns null. The navigation and banner requests read language and country from the store's
 * current user state each time they run. The config and localization requests take their language
 * from the caller instead.
 */
package com.galvitor.network.repository

import com.galvitor.core.models.Banner
import com.galvitor.core.models.Categories
import com.galvitor.core.models.config.AppConfig
import com.galvitor.network.models.config.toModel
import com.galvitor.network.service.FirebaseService
import com.galvitor.network.service.MFService
import com.galvitor.redux.FashionStore
import timber.log.Timber

class AppLaunchRepository(
    private val service: MFService,
    private val firebaseService: FirebaseService,
    private val store: FashionStore
) {

    suspend fun getAppConfig(language: String): AppConfig? {
        return try {
            // The second argument is a fixed string that every config request sends. The raw
            // response is mapped to the core AppConfig model.
            val response = service.getRefCodes(language, "2.4.1")
            response.toModel()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun getMegaNav(): Categories? {
        return try {
            val language = store.currentState.userState.languageParameter
            service.getCategories(language)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun getAppBanner(): Banner? {
        return try {
            // The country ISO code is lowercased for the banner request, so GB is sent as gb.
            val countryIso = store.currentState.userState.country.isoCode.lowercase()
            val language = store.currentState.userState.languageParameter
            // This explicit return exits straight from inside the try. An exception still reaches
            // the catch below and yields null.
            return service.getBanner(countryIso, language)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun getLocalizations(language: String): Map<String, String>? {
        return try {
            firebaseService.getLocalization(language)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
