/*
 * Contract through which the presenter drives the filter values screen: a flat or grouped list,
 * the result count and its loading state, clear-all enablement, loading and error display, and
 * closing.
 */
package com.galvitor.filters.feature.fragment

import com.galvitor.core.base.BaseView
import com.galvitor.filters.models.DisplayEntryGroup
import com.galvitor.filters.models.FilterDisplayEntry

interface FilterValuesView : BaseView {
    fun showFilters(entries: List<FilterDisplayEntry>)
    fun showHeaderFilters(groups: List<DisplayEntryGroup>)
    fun showCount(count: Int)
    fun showLoading()
    fun hideLoading()
    fun showCountLoading(visible: Boolean)
    fun setClearAllState(enabled: Boolean)
    fun showItems()
    fun showLoadingError(onErrorShown: () -> Unit)
}
