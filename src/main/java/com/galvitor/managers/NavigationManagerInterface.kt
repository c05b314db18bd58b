/*
 * Declares builders that turn URLs or product codes into nullable Android Intents, plus helpers
 * that resolve base and designer URLs and decide on home-page navigation.
 */
package com.galvitor.managers

import android.content.Context
import android.content.Intent
import com.galvitor.core.models.Menu

interface NavigationManagerInterface {

    fun createDeeplinkNavigationLink(
        context: Context,
        url: String
    ): Intent?

    fun createNavigationLink(
        context: Context,
        url: String?
    ): Intent?

    fun getBaseUrl(url: String?): String

    fun getDesignersUrl(gender: String): String

    fun createProductLink(
        context: Context,
        productCode: String?
    ): Intent?

    fun shouldNavigateToHomePage(menuItem: Menu?): Boolean
}
