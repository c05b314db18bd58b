/*
 * Carries launch state: the app config, two refresh flags, and localizations, which are empty
 * unless given.
 */
package com.galvitor.android.models

import com.galvitor.core.models.config.AppConfig

data class AppLaunchData(
        val appConfig: AppConfig,
        val configNeedsRefresh: Boolean,
        val megaNavNeedsRefresh: Boolean,
        val localizations: Map<String, String> = emptyMap()
)
