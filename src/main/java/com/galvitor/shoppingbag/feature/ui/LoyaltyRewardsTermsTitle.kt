/*
 * Shows the loyalty rewards terms and conditions heading, styled as the theme's h6 text.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.android.R

@Composable
internal fun LoyaltyRewardsTermsTitle() {
    Text(
        text = localisedStringResource(R.string.loyalty_rewards_terms_and_conditions_title),
        style = MaterialTheme.typography.h6
    )
}
