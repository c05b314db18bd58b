/*
 * Reads the A/B testing debug override stored under the debug_ab_testing key.
 */
package com.galvitor.tracking.usecase

import com.galvitor.core.models.abtesting.ABTestingDebugSetting
import com.galvitor.sharedpreferences.KeyValueDatabase

class GetABTestingDebugSetting(private val database: KeyValueDatabase) {

    fun execute(): ABTestingDebugSetting {
        // AUTO's name is the default, and a stored string that matches no enum name makes valueOf
        // throw.
        return ABTestingDebugSetting.valueOf(database.getString("debug_ab_testing", ABTestingDebugSetting.AUTO.name))
    }
}
