/*
 * Stores the chosen A/B testing debug override by its enum name, which GetABTestingDebugSetting
 * reads back.
 */
package com.galvitor.tracking.usecase

import com.galvitor.core.models.abtesting.ABTestingDebugSetting
import com.galvitor.sharedpreferences.KeyValueDatabase

class SetABTestingDebugSetting(private val database: KeyValueDatabase) {

    fun execute(newValue: ABTestingDebugSetting) {
        database.put("debug_ab_testing", newValue.name)
    }
}
