/*
 * Bundles the app config, two refresh flags and a localization map that defaults to empty.
 */
package com.galvitor.data.models

import com.galvitor.data.models.config.AppConfig

data class AppLaunchData(
    val appConfig: AppConfig,
    val configNeedsRefresh: Boolean,
    val megaNavNeedsRefresh: Boolean,
    val localizations: Map<String, String> = mapOf()
)
