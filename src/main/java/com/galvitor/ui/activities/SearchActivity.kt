/*
 * Puts SearchScreen into the inflated binding's Compose view, then makes the binding root the
 * content view.
 */
package com.galvitor.ui.activities

import android.os.Bundle
import com.galvitor.android.databinding.SearchActivityBinding
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.ui.SearchScreen
import com.squareup.otto.Subscribe

/**
 * Shows the search screen.
 */
class SearchActivity : ComposeActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = SearchActivityBinding.inflate(layoutInflater)
        binding.composeView.setScreen {
            SearchScreen()
        }
        setContentView(binding.root)
    }

    /**
     * Re-declared so that Otto, which skips inherited subscriber methods, registers it. It only
     * delegates to the parent.
     */
    @Subscribe
    override fun onOverlayRequest(event: OverlayRequestEvent) {
        super.onOverlayRequest(event)
    }

}
