/*
 * Write-side contract for the pending promo code, accepting String updates.
 */
package com.galvitor.state

interface PendingPromoCodeStateModifier : StateModifierInterface<String>
