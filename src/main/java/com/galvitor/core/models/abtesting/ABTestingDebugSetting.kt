/*
 * Debug setting with AUTO plus one constant matching each ABTestingGroup value.
 */
package com.galvitor.core.models.abtesting

enum class ABTestingDebugSetting {
    AUTO, VARIANT_A, BASELINE
}
