/*
 * Presenter for the navigation header that, from construction, follows the banner resource for the
 * view's lifecycle, showing the banner on success and clearing it on error. A search click clears
 * selected filters without triggering a search, then navigates to search. A shopping bag click
 * navigates directly.
 */
package com.galvitor.android.presenters

import androidx.lifecycle.Observer
import com.galvitor.android.views.NavigationHeaderView
import com.galvitor.core.base.BasePresenter
import com.galvitor.core.models.Banner
import com.galvitor.filters.domain.usecase.ClearSelectedFilters
import com.galvitor.state.containers.BannerResourceObserver
import com.galvitor.state.containers.Resource
import kotlinx.coroutines.launch

class NavigationHeaderPresenter(
    private val view: NavigationHeaderView,
    private val clearSelectedFilters: ClearSelectedFilters,
    bannerResourceObserver: BannerResourceObserver
) : BasePresenter(view) {

    private val bannerObserver = Observer<Resource<Banner>> {
        // States other than Success and Error leave the banner unchanged.
        when (it) {
            is Resource.Success -> view.updateBanner(it.data)
            is Resource.Error -> view.clearBanner()
        }
    }

    init {
        bannerResourceObserver.data.observe(view.lifecycleOwner, bannerObserver)
    }

    fun onSearchButtonClicked() {
        launch {
            // First argument keeps its default, only the second one is set
            clearSelectedFilters.execute(triggerSearch = false)
        }
        // Navigation does not wait for the launched filter-clearing coroutine to finish.
        view.navigateToSearch()
    }

    fun onShoppingBagClicked() {
        view.navigateToShoppingBag()
    }
}
