/*
 * Declares a navigation header contract: opening the bag or search, loading the mini bag, and
 * showing or clearing a banner.
 */
package com.galvitor.android.views

import com.galvitor.core.base.BaseView
import com.galvitor.core.models.Banner

interface NavigationHeaderView : BaseView {

    fun navigateToShoppingBag()

    fun navigateToSearch()

    fun loadMiniBag()

    fun updateBanner(banner: Banner)

    fun clearBanner()

}
