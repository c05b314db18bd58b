/*
 * Saves a promo code as pending state by passing it unchanged to the state modifier.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.PendingPromoCodeStateModifier

class UpdatePendingPromoCode(private val stateModifier: PendingPromoCodeStateModifier) {
  fun execute(code: String) {
    stateModifier.update(code)
  }
}
