package com.galvitor.domain.usecases

import com.galvitor.data.models.config.LocaleSettings
import com.galvitor.data.repositories.LocaleRepository

class SaveLocaleSettings(private val localeRepository: LocaleRepository) {
    suspend fun execute(settings: LocaleSettings?) {
        // Null settings are passed straight through to the repository.
        localeRepository.saveLocaleSettings(settings)
    }
}
