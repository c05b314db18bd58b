/*
 * Refreshes the config, localizations and navigation menu one after another for a language,
 * returning only the config; the menu refresh passes false for updateUi.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.models.config.AppConfig

class RefreshLanguage(
    private val refreshAppConfig: RefreshAppConfig,
    private val refreshLocalizations: RefreshLocalizations,
    private val refreshMegaNav: RefreshMegaNav
) {
    suspend fun execute(language: String): AppConfig? {
        val appConfig = refreshAppConfig.execute(language)
        refreshLocalizations.execute(language)
        refreshMegaNav.execute(false)
        return appConfig
    }
}
