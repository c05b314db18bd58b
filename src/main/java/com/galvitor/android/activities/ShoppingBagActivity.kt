/*
 * Shopping bag counterpart of the listings activity: it inflates its binding, hosts the shopping
 * bag screen in the ComposeView through setScreen, which blocks input while an overlay or the
 * navigation is open, and then sets the layout as content.
 */
package com.galvitor.android.activities

import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import com.galvitor.android.databinding.ShoppingBagActivityBinding
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.shoppingbag.feature.ui.ShoppingBagHostScreen
import com.squareup.otto.Subscribe

/**
 * These opt-in markers pass the experimental Compose API requirement on to this class, so any code
 * that refers to it must opt in as well.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class ShoppingBagActivity : ComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ShoppingBagActivityBinding =
            ShoppingBagActivityBinding.inflate(layoutInflater)

        binding.composeView.setScreen {
            ShoppingBagHostScreen()
        }

        setContentView(binding.root)
    }

    @Subscribe
    public override fun onOverlayRequest(event: OverlayRequestEvent) = super.onOverlayRequest(event)

}
