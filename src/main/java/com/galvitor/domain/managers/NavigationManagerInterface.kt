/*
 * Contract for building navigation targets: designer and base URLs, Intents for general links,
 * deep links, products and the shopping bag, plus a check of whether a menu item leads home.
 */
package com.galvitor.domain.managers

import android.content.Context
import android.content.Intent
import com.galvitor.data.models.Gender
import com.galvitor.data.models.Menu

interface NavigationManagerInterface {

    fun getDesignersUrl(gender: Gender?): String

    fun getBaseUrl(url: String): String

    fun createNavigationLink(context: Context, url: String): Intent

    /**
     * The deep-link and product Intents are nullable, so callers must handle a missing target.
     */
    fun createDeeplinkNavigationLink(context: Context, url: String): Intent?

    fun createProductLink(context: Context, productCode: String): Intent?

    fun createShoppingBagLink(context: Context): Intent

    fun shouldNavigateToHomePage(menuItem: Menu): Boolean
}
