/*
 * Reads the stored A/B testing debug override, passing AUTO as the fallback, and maps it to the
 * enum by exact name, so unknown names make valueOf throw.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.models.abtesting.ABTestingDebugSetting
import com.galvitor.data.persistence.KeyValueDatabase
import javax.inject.Inject

class GetABTestingDebugSetting @Inject constructor(private val database: KeyValueDatabase) {

    fun execute(): ABTestingDebugSetting {
        val value = database.getString("debug_ab_testing", "AUTO")
        return ABTestingDebugSetting.valueOf(value)
    }
}
