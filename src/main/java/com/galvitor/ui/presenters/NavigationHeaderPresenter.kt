package com.galvitor.ui.presenters

import androidx.lifecycle.LifecycleOwner
import com.galvitor.domain.usecases.ClearSelectedFilters
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.views.NavigationHeaderView
import kotlinx.coroutines.launch

/**
 * Presents a [NavigationHeaderView]
 *
 * handles the following:
 *  - Putting the app into searchMode when the search header is triggered
 */
class NavigationHeaderPresenter(
    private val view: NavigationHeaderView,
    private val clearSelectedFilters: ClearSelectedFilters
) : BasePresenter(view) {

    fun onSearchButtonClicked() {
        // First argument keeps its default; only the second is passed explicitly
        launch { clearSelectedFilters.execute(withReload = false) }
        // launch returns without waiting, so navigation can happen before the filters have been
        // cleared.
        view.navigateToSearch()
    }

    fun onShoppingBagClicked() {
        view.navigateToShoppingBag()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Not used at this level
    }

    override fun onStop(owner: LifecycleOwner) {
        // Not used at this level
    }
}
