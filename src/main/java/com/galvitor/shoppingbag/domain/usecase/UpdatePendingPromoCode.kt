/*
 * Records a promo code as pending by handing it straight to the pending-promo-code state.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.state.PendingPromoCodeStateModifier

class UpdatePendingPromoCode(
    private val stateModifier: PendingPromoCodeStateModifier
) {
    fun execute(code: String) {
        stateModifier.update(code)
    }
}
