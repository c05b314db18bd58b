/*
 * Binds StateObserverInterface to String for the pending promo code.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateObserverInterface

interface PendingPromoCodeStateObserver : StateObserverInterface<String>
