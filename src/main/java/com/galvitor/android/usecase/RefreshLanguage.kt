/*
 * Runs the config, localization, banner and mega-nav refreshes concurrently, blocking the calling
 * thread until all four finish.
 */
package com.galvitor.android.usecase

import com.galvitor.core.models.config.AppConfig
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

class RefreshLanguage(
    private val refreshAppConfig: RefreshAppConfig,
    private val refreshLocalizations: RefreshLocalizations,
    private val refreshAppBanner: RefreshAppBanner,
    private val refreshMegaNav: RefreshMegaNav
) {

    fun execute(language: String) = runBlocking {
        // awaitAll keeps argument order, so index 0 is the config result and the other three
        // results are dropped.
        return@runBlocking awaitAll(
            async { refreshAppConfig.execute(language) },
            async { refreshLocalizations.execute(language) },
            async { refreshAppBanner.execute(false) },
            async { refreshMegaNav.execute(false) }
        )[0] as AppConfig?
    }

}
