/*
 * Holds a String promo code on State, typed as observer and modifier.
 */
package com.galvitor.android.modules.state.containers

class PendingPromoCodeState: State<String>(),
                             PendingPromoCodeStateObserver, PendingPromoCodeStateModifier
