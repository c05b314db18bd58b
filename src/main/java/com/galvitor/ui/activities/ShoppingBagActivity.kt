/*
 * Puts ShoppingBagHostScreen into the inflated binding's Compose view, then sets the binding root
 * as the activity's content view.
 */
package com.galvitor.ui.activities

import android.os.Bundle
import com.galvitor.android.databinding.ShoppingBagActivityBinding
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.ui.shoppingbag.ui.ShoppingBagHostScreen
import com.squareup.otto.Subscribe

/**
 * Shows the shopping bag screen.
 */
class ShoppingBagActivity : ComposeActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = ShoppingBagActivityBinding.inflate(layoutInflater)
        binding.composeView.setScreen {
            ShoppingBagHostScreen()
        }
        setContentView(binding.root)
    }


    /**
     * Declared again so that Otto, which ignores subscriber methods inherited from
     * ComposeActivity, delivers overlay requests. It only calls the parent.
     */
    @Subscribe
    override fun onOverlayRequest(event: OverlayRequestEvent) {
        super.onOverlayRequest(event)
    }
}
