/*
 * Supplies row-scoped content that shows the platform's localised OK label for the subtotals UI.
 * It is identical to the loyalty rewards OK content but is held separately.
 */
package com.galvitor.ui.shoppingbag.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SubtotalsComposableKt` {
  val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
        text = com.galvitor.ui.compose.localisedStringResource(
            android.R.string.ok
        ),
        color = MaterialTheme.colors.i(),
        style = MaterialTheme.typography.k
    )
  }
}
