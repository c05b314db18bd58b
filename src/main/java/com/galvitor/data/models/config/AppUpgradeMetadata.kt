/*
 * Serializable record of the recommended and forced upgrade versions and when they were last
 * checked, with that time encoded by LocalDateTimeSerializer.
 */
package com.galvitor.data.models.config

import com.galvitor.data.converters.LocalDateTimeSerializer
import com.galvitor.data.models.AppVersion
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class AppUpgradeMetadata(
    val recommendedUpgradeVersion: AppVersion,
    val forcedUpgradeVersion: AppVersion,
    @Serializable(with = LocalDateTimeSerializer::class) val lastChecked: LocalDateTime
)
