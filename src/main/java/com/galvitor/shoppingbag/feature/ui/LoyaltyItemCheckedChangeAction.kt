/*
 * Wraps the view model's loyalty-item checked handler as a three-argument callback.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel

internal class LoyaltyItemCheckedChangeAction(private val viewModel: LoyaltyRewardsViewModel) :
    (Boolean, String, String) -> Unit {
    override fun invoke(checked: Boolean, id: String, userId: String) {
        // Arguments pass on in callback order; id and userId are both strings, so swapping them
        // would still compile.
        viewModel.onLoyaltyItemCheckedChange(
            checked,
            id,
            userId,
        )
    }
}
