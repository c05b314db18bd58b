/*
 * Contract the presenter uses to drive the filters screen: listing entries, the result count and
 * its loading state, closing, load errors, and whether clearing is enabled.
 */
package com.galvitor.filters.feature.fragment

import com.galvitor.core.base.BaseView
import com.galvitor.filters.feature.presenter.SetFiltersPresenter

interface SetFiltersView : BaseView {
    fun showFilters(entries: List<SetFiltersPresenter.DisplayEntry>)

    fun showCount(count: Int)

    fun showCountLoading(visible: Boolean)

    fun showItems()

    fun showLoadingError(onErrorShown: () -> Unit)

    fun setClearAllState(enabled: Boolean)
}
