/*
 * Turns taps on the delivery, returns and contact help entries into overlay requests of matching
 * type, posted on the Otto bus.
 */
package com.galvitor.ui.shoppingbag.viewmodel

import app.effects.postOverlayRequest
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.ui.base.BaseViewModel
import com.squareup.otto.Bus

/**
 * Holds no state apart from the bus, so the clicks may come in any order.
 */
class HelpViewModel constructor(private val bus: Bus): BaseViewModel() {
    fun deliveryClicked() {
        postOverlayRequest(OverlayRequestEvent.TYPE_CUSTOMER_SERVICES_DELIVERY, bus)
    }

    fun returnsClicked() {
        postOverlayRequest(OverlayRequestEvent.TYPE_CUSTOMER_SERVICES_RETURNS, bus)
    }

    fun contactClicked() {
        postOverlayRequest(OverlayRequestEvent.TYPE_CUSTOMER_SERVICES_CONTACT, bus)
    }
}
