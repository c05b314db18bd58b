/*
 * Passes each promo-code text change straight to the view model, with no trimming or validation
 * here.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel

internal class PromoCodeChangedAction(private val viewModel: LoyaltyRewardsViewModel) :
    (String) -> Unit {
    override fun invoke(promoCode: String) = viewModel.onPromoCodeChanged(promoCode)
}
