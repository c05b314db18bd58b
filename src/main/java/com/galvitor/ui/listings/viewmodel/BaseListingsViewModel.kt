/*
 * Base view model for listings screens: Compose-observable clear-all flag plus an empty clear-all
 * hook for subclasses to override.
 */
package com.galvitor.ui.listings.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.galvitor.ui.base.BaseViewModel

@Stable
open class BaseListingsViewModel : BaseViewModel() {
    companion object {
        const val FILTERS_ID: Int = 1
        const val LISTINGS_ID: Int = 2
        const val PAGINATION_ID: Int = 3
    }

    open var clearAllEnabled: Boolean by mutableStateOf(false)

    /**
     * No-op here; FiltersViewModel overrides it.
     */
    open fun onClearAll() {
    }
}
