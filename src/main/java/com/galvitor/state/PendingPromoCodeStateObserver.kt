/*
 * Read-side contract exposing the pending promo code as String LiveData.
 */
package com.galvitor.state

interface PendingPromoCodeStateObserver : StateObserverInterface<String>
