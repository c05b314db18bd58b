/*
 * Draws the OK label for a loyalty rewards button in the theme's secondary colour and button
 * typography.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.galvitor.ui.compose.localisedStringResource

@Composable
internal fun RowScope.LoyaltyRewardsOkButtonText() {
    Text(
        text = localisedStringResource(android.R.string.ok),
        color = MaterialTheme.colors.secondary,
        style = MaterialTheme.typography.button,
    )
}
