/*
 * Lists the calls the presenter makes on the filter values screen: showing flat or grouped values,
 * the result count and its loading state, the clear-all state, loading, errors and closing.
 */
package com.galvitor.ui.filters.fragment

import com.galvitor.data.models.DisplayEntryGroup
import com.galvitor.data.models.FilterDisplayEntry
import com.galvitor.ui.base.BaseView

interface FilterValuesView : BaseView {
    fun showFilters(entries: List<FilterDisplayEntry>)
    fun showHeaderFilters(groups: List<DisplayEntryGroup>)
    fun showItems()
    fun showCount(count: Int)
    fun showCountLoading(loading: Boolean)
    fun setClearAllState(enable: Boolean)
    fun showLoading()
    fun hideLoading()
    fun showLoadingError(onErrorShown: () -> Unit)
}
