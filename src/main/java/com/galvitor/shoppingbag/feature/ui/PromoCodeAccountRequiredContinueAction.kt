/*
 * Forwards a no-argument callback to the view model's continue handler for the promo-code
 * account-required prompt.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel

internal class PromoCodeAccountRequiredContinueAction(private val viewModel: LoyaltyRewardsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.onPromoCodeAccountRequiredContinue()
}
