/*
 * Binds StateModifierInterface to String for the pending promo code.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateModifierInterface

interface PendingPromoCodeStateModifier : StateModifierInterface<String>
