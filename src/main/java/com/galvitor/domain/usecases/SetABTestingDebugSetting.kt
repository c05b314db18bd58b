/*
 * Writes the setting's name under the "debug_ab_testing" key of the key-value database, one string
 * per setting.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.models.abtesting.ABTestingDebugSetting
import com.galvitor.data.persistence.KeyValueDatabase

class SetABTestingDebugSetting(private val database: KeyValueDatabase) {
    fun execute(newValue: ABTestingDebugSetting) {
        database.put("debug_ab_testing", newValue.name)
    }
}
