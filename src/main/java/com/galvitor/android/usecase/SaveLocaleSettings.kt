/*
 * Hands the given locale settings to the locale repository to save, suspending until that call
 * returns.
 */
package com.galvitor.android.usecase

import com.galvitor.core.models.config.LocaleSettings
import com.galvitor.network.repository.LocaleRepository

class SaveLocaleSettings(private val localeRepository: LocaleRepository) {
    suspend fun execute(settings: LocaleSettings) {
        localeRepository.saveLocaleSettings(settings)
    }
}
