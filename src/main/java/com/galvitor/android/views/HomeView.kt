/*
 * Declares the home screen's view contract. It can launch an intent, and it handles overlay,
 * shop-now, menu, product-selection and back-to-top events through Otto subscriber methods.
 */
package com.galvitor.android.views

import android.content.Intent
import com.galvitor.android.events.BackToTopEvent
import com.galvitor.android.events.MenuSelectionEvent
import com.galvitor.android.events.ProductSelectedEvent
import com.galvitor.android.events.ShopNowSelectedEvent
import com.galvitor.core.base.BaseView
import com.galvitor.core.models.events.OverlayRequestEvent
import com.squareup.otto.Subscribe

interface HomeView : BaseView {

    fun navigateToIntent(intent: Intent)

    /**
     * Event subscriber functions.
     */

    @Subscribe
    fun onOverlayRequest(event: OverlayRequestEvent)

    @Subscribe
    fun onShopNowSelectedEvent(event: ShopNowSelectedEvent)

    @Subscribe
    fun onMenuItemSelected(event: MenuSelectionEvent)

    @Subscribe
    fun onProductSelectedEvent(event: ProductSelectedEvent)

    @Subscribe
    fun onBackToTop(event: BackToTopEvent)
}
