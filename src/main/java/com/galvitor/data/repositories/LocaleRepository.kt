/*
 * Wraps the service's settings calls, logging and swallowing any Exception so that callers never
 * receive one.
 */
package com.galvitor.data.repositories

import com.galvitor.data.api.services.MFService
import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.FirstLaunchSettings
import com.galvitor.data.models.config.LocaleSettings
import com.galvitor.data.utilities.logging.MLog

class LocaleRepository(private val service: MFService) {
    suspend fun getInitialSettings(): FirstLaunchSettings? {
        return try {
            // Any failure in the call or the mapping yields null.
            service.initializeSettings().toModel()
        } catch (throwable: Exception) {
            MLog.log(throwable)
            null
        }
    }

    suspend fun saveLocaleSettings(settings: LocaleSettings) {
        try {
            service.saveSettings(
                settings.countryCode,
                settings.purchaseCurrency,
                settings.displayCurrency ?: "",
                settings.language
            )
        } catch (throwable: Exception) {
            // The failure is only logged, so callers cannot tell whether the save succeeded.
            MLog.log(throwable)
        }
    }
}
