/*
 * Declares the screen operations the fragment implements: enabling clear-all, showing the count or
 * its loading state, listing filters, closing, and an error with a callback that runs after
 * dismissal.
 */
package com.galvitor.ui.filters.fragment

import com.galvitor.ui.base.BaseView
import com.galvitor.ui.filters.presenter.SetFiltersPresenter

interface SetFiltersView : BaseView {

    fun setClearAllState(enable: Boolean)

    fun showCount(count: Int)

    fun showCountLoading(loading: Boolean)

    fun showFilters(entries: List<SetFiltersPresenter.DisplayEntry>)

    fun showItems()

    fun showLoadingError(onErrorShown: () -> Unit)
}
