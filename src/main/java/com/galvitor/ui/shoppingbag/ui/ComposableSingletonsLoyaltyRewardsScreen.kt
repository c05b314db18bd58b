/*
 * Holds two fixed composable lambdas for the loyalty rewards screen: row-scoped content that shows
 * the platform's localised OK label, and a title text for the loyalty rewards terms and
 * conditions.
 */
package com.galvitor.ui.shoppingbag.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.galvitor.android.R

internal object `ComposableSingletons$LoyaltyRewardsScreenKt` {
  /**
   * Takes RowScope as its receiver, so it can only be placed where a RowScope is supplied.
   */
  val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
        text = com.galvitor.ui.compose.localisedStringResource(
            android.R.string.ok
        ),
        color = MaterialTheme.colors.i(),
        style = MaterialTheme.typography.k
    )
  }

  /**
   * Has no receiver, so it fits any plain composable slot.
   */
  val lambda_2: @Composable () -> Unit = {
    Text(
        text = com.galvitor.ui.compose.localisedStringResource(
            R.string.loyalty_rewards_terms_and_conditions_title
        ),
        style = MaterialTheme.typography.f
    )
  }
}
