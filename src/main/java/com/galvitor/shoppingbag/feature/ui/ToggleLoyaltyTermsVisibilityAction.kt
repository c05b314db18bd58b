/*
 * Makes the same view model toggle call as ToggleLoyaltyTermsAction, flipping loyalty terms
 * visibility on each call.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel

internal class ToggleLoyaltyTermsVisibilityAction(private val viewModel: LoyaltyRewardsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.toggleLoyaltyTermsVisible()
}
