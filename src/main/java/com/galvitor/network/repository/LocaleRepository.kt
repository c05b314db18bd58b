/*
 * Fetches first-launch settings and saves the user's locale choices through the service.
 * Exceptions are logged rather than thrown, so a failed fetch returns null.
 */
package com.galvitor.network.repository

import com.galvitor.core.models.FirstLaunchSettings
import com.galvitor.core.models.config.LocaleSettings
import com.galvitor.network.models.toModel
import com.galvitor.network.service.MFService
import timber.log.Timber

class LocaleRepository(private val service: MFService) {

    suspend fun getInitialSettings(): FirstLaunchSettings? {
        return try {
            service.initializeSettings().toModel()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Returns nothing, so callers cannot tell whether either save succeeded.
     */
    suspend fun saveLocaleSettings(settings: LocaleSettings){
        try {
            with(settings) {
                // Saves with GBP as purchase currency first, then with the chosen one
                service.saveSettings(countryCode, "GBP", displayCurrency, language)

                // Both saves share one try block. If the GBP save throws, this second save is
                // never sent.
                service.saveSettings(countryCode, purchaseCurrency, displayCurrency, language)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
