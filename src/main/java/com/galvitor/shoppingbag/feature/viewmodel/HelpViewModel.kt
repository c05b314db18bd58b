/*
 * Turns three help-screen clicks into overlay requests posted on the Otto event bus; it keeps no
 * state, so the bus's subscribers do all the showing.
 */
package com.galvitor.shoppingbag.feature.viewmodel

import com.galvitor.core.base.BaseViewModel
import com.galvitor.core.models.events.OverlayRequestEvent
import com.squareup.otto.Bus

class HelpViewModel(private val bus: Bus) : BaseViewModel() {
    fun deliveryClicked() {
        bus.post(OverlayRequestEvent(5))
    }

    fun returnsClicked() {
        bus.post(OverlayRequestEvent(4))
    }

    fun contactClicked() {
        bus.post(OverlayRequestEvent(33))
    }
}
