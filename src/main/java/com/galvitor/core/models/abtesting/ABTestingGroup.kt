/*
 * The two A/B testing groups, VARIANT_A and BASELINE, with no AUTO option.
 */
package com.galvitor.core.models.abtesting

enum class ABTestingGroup {
    VARIANT_A, BASELINE
}
