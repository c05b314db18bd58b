/*
 * Flips loyalty terms visibility through the view model on each call.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel

internal class ToggleLoyaltyTermsAction(private val viewModel: LoyaltyRewardsViewModel) : () -> Unit {
    override fun invoke() = viewModel.toggleLoyaltyTermsVisible()
}
