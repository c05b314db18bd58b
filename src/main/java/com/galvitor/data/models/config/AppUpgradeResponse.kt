/*
 * Serializable record of a UserResponse and its responseTime, which LocalDateTimeSerializer
 * encodes, since kotlinx.serialization has no built-in LocalDateTime support.
 */
package com.galvitor.data.models.config

import com.galvitor.data.converters.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class AppUpgradeResponse(
    val userResponse: UserResponse,
    @Serializable(with = LocalDateTimeSerializer::class) val responseTime: LocalDateTime
)
