/*
 * Renders the error-coloured message for a rejected promo code as content for an
 * animated-visibility block. The message text is read from the view model each time this content
 * composes.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.shoppingbag.feature.R
import com.galvitor.shoppingbag.feature.viewmodel.LoyaltyRewardsViewModel

/**
 * Typed as a composable extension lambda on AnimatedVisibilityScope, so an instance can be passed
 * wherever AnimatedVisibility takes its content block.
 */
internal class PromoCodeInvalidWarningContent(
    private val viewModel: LoyaltyRewardsViewModel,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Blank messages such as "  " fall back too, because takeIf rejects them before the elvis
        // operator runs.
        return Text(
            // Falls back to the generic message when the view model has none
            text = viewModel.promoCodeInvalidWarningMessage.takeIf { !it.isNullOrBlank() }
                ?: localisedStringResource(
                    R.string.loyalty_rewards_promo_code_invalid_code_message),
            modifier = Modifier.padding(
                start = Dimensions.XX_LARGE,
                top = Dimensions.NORMAL,
                end = Dimensions.XX_LARGE,
            ),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.body1,
        )
    }
}
