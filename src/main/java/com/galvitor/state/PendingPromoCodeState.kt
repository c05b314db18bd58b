/*
 * Holds a String in LiveData, exposed separately for reading and writing.
 */
package com.galvitor.state

class PendingPromoCodeState : State<String>(), PendingPromoCodeStateObserver, PendingPromoCodeStateModifier
