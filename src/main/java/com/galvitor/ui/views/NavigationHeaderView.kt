package com.galvitor.ui.views

import com.galvitor.ui.base.BaseView

/**
 * Define the constraints required to correctly render a [NavigationHeader]
 */
interface NavigationHeaderView : BaseView {
    /**
     * Handles the loading of the MiniBag count
     */
    fun loadMiniBag()

    /**
     * Allows the user to navigate to the search screen
     */
    fun navigateToSearch()

    /**
     * Allows the user to navigate to the shopping bag
     */
    fun navigateToShoppingBag()
}
