package com.galvitor.ui.shoppingbag.viewmodel

import app.effects.postOverlayRequest
import com.galvitor.ui.base.BaseViewModel
import com.squareup.otto.Bus

/**
 * Each click only posts a fixed overlay request id on the injected bus; nothing is displayed here.
 */
class HelpViewModel constructor(private val bus: Bus): BaseViewModel() {
    fun deliveryClicked() {
        postOverlayRequest(5, bus)
    }

    fun returnsClicked() {
        postOverlayRequest(4, bus)
    }

    fun contactClicked() {
        postOverlayRequest(33, bus)
    }
}
