/*
 * Builds AppConfig from the response, using version 0 and default RefCodes when either is null.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.AppConfigResponse
import com.galvitor.data.models.config.AppConfig
import com.galvitor.data.models.config.RefCodes

fun AppConfigResponse.toModel(): AppConfig =
    AppConfig(
        version ?: 0,
        config?.toModel() ?: RefCodes()
    )
