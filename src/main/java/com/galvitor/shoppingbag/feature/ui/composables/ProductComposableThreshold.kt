/*
 * Wraps getFractionalThreshold as a function object that maps each dismiss direction to its
 * ThresholdConfig, usable wherever a (DismissDirection) -> ThresholdConfig is expected.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.compose.material.DismissDirection
import androidx.compose.material.ThresholdConfig

private object ProductComposableThreshold : (DismissDirection) -> ThresholdConfig {
    override fun invoke(direction: DismissDirection): ThresholdConfig {
        return getFractionalThreshold(direction)
    }
}
