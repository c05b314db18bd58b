/*
 * Enumerates the two A/B testing groups: VARIANT_A and BASELINE.
 */
package com.galvitor.data.models.abtesting

enum class ABTestingGroup {
    VARIANT_A,

    BASELINE
}
