/*
 * Converts the config payload into AppConfig, using version 0 and default RefCodes when fields are
 * missing.
 */
@file:JvmName("AppConfigResponseKt")

package com.galvitor.network.models.config

import com.galvitor.core.models.config.AppConfig
import com.galvitor.core.models.config.RefCodes

fun AppConfigResponse.toModel(): AppConfig = AppConfig(
    version = version ?: 0,
    config = config?.toModel() ?: RefCodes()
)
