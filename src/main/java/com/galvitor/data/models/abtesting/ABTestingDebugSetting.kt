/*
 * Enumerates three A/B testing debug settings: AUTO, VARIANT_A and BASELINE.
 */
package com.galvitor.data.models.abtesting

enum class ABTestingDebugSetting {
    AUTO,
    VARIANT_A,
    BASELINE
}
