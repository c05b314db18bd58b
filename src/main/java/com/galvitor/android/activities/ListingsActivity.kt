/*
 * Inflates its layout, places the listings host screen in the layout's ComposeView through
 * setScreen, and then shows the layout.
 */
package com.galvitor.android.activities

import android.os.Bundle
import com.galvitor.android.databinding.ListingsActivityBinding
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.listings.feature.ui.ListingsHostScreen
import com.squareup.otto.Subscribe

class ListingsActivity : ComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ListingsActivityBinding =
            ListingsActivityBinding.inflate(layoutInflater)

        binding.composeView.setScreen {
            ListingsHostScreen()
        }

        setContentView(binding.root)
    }

    @Subscribe
    public override fun onOverlayRequest(event: OverlayRequestEvent) = super.onOverlayRequest(event)

}
