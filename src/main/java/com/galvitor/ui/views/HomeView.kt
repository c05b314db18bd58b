package com.galvitor.ui.views

import android.content.Intent
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.domain.events.BackToTopEvent
import com.galvitor.domain.events.MenuSelectionEvent
import com.galvitor.domain.events.ProductSelectedEvent
import com.galvitor.domain.events.ShopNowSelectedEvent
import com.galvitor.ui.base.BaseView
import com.squareup.otto.Subscribe

/**
 * The [HomeView] is responsible for displaying a front page of useful content for the app
 */
interface HomeView : BaseView {
    /**
     * Loads the category content shown on the home page.
     */
    fun loadHomeCategories()

    /**
     * Allows the caller to navigate to an intent
     * @param intent - The desired intent leading to an Activity
     */
    fun navigateToIntent(intent: Intent)

    /**
     * BackToTopEvent
     * @param backToTopEvent - The backToTopEvent response from the event bus
     */
    @Subscribe
    fun onBackToTop(backToTopEvent: BackToTopEvent?)

    /**
     * MenuSelectionEvent
     * @param menuSelectionEvent - The MenuSelectionEvent response from the event bus
     */
    @Subscribe
    fun onMenuItemSelected(menuSelectionEvent: MenuSelectionEvent?)

    /**
     * Handles an overlay request from the event bus
     * @param overlayRequestEvent
     */
    @Subscribe
    fun onOverlayRequest(overlayRequestEvent: OverlayRequestEvent?)

    @Subscribe
    fun onProductSelectedEvent(productSelectedEvent: ProductSelectedEvent?)

    /**
     * ShopNowSelectedEvent
     * @param shopNowSelectedEvent - The ShopNowSelectedEvent response from the event bus
     */
    @Subscribe
    fun onShopNowSelectedEvent(shopNowSelectedEvent: ShopNowSelectedEvent?)
}
