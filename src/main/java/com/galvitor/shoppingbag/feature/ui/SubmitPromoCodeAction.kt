/*
 * Forwards the entered promo code to the view model's submit handler when the user submits it.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel

internal class SubmitPromoCodeAction(private val viewModel: LoyaltyRewardsViewModel) :
    (String) -> Unit {
    override fun invoke(promoCode: String) =
        viewModel.onSubmitPromoCodeClicked(promoCode)
}
