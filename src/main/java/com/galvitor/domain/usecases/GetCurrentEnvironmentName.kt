package com.galvitor.domain.usecases

import com.galvitor.data.api.common.getCurrentApiEnv
import com.galvitor.data.persistence.KeyValueDatabase

/**
 * The label of the current apiEnv.
 *
 * If no label exists, "live" is returned.
 */
class GetCurrentEnvironmentName(
    private val preferences: KeyValueDatabase
) {

    operator fun invoke(): String {
        val label = preferences.getCurrentApiEnv().label
        return if (label.isNullOrBlank()) "live" else label
    }
}
