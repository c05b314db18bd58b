/*
 * Handles a referral-link tap by hiding the soft keyboard first, then notifying the view model.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel

internal class ReferralLinkClickAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: LoyaltyRewardsViewModel,
) : () -> Unit {
    override fun invoke() {
        // With a null controller, hiding is skipped and the view model is still notified.
        keyboardController?.hide()
        viewModel.onReferralLinkClicked()
    }
}
