/*
 * Forwards the promo code chosen for removal to the view model's remove handler, unchanged.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel

internal class RemovePromoCodeAction(private val viewModel: LoyaltyRewardsViewModel) :
    (String) -> Unit {
    override fun invoke(promoCode: String) =
        viewModel.onRemovePromoCodeClicked(promoCode)
}
