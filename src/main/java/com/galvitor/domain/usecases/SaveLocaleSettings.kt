package com.galvitor.domain.usecases

import com.galvitor.data.models.config.LocaleSettings
import com.galvitor.data.repositories.LocaleRepository

class SaveLocaleSettings(private val localeRepository: LocaleRepository) {
    suspend fun execute(settings: LocaleSettings?) {
        // The repository takes no null: null settings throw IllegalArgumentException here.
        localeRepository.saveLocaleSettings(requireNotNull(settings))
    }
}
