/*
 * Keeps the option list for one filter of a listings search in step with the repository's results,
 * and turns the user's choices back into a new search spec. Each non-null result from resultFlow
 * is searched for the filter with filterId; its kind decides whether options come from the
 * category tree supplied by SearchRepository or from facet values, and which selection mode
 * applies. Choosing an option or clearing all rebuilds the spec's filters and asks the repository
 * to refresh, so the new result comes back through processResult.
 */
package com.galvitor.ui.listings.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.galvitor.data.models.ListingsSpec.FilterSpec
import com.galvitor.data.models.listings.Filter2
import com.galvitor.data.models.listings.ListingsContainer2
import com.galvitor.data.repositories.ListingsRepository
import com.galvitor.data.repositories.SearchRepository
import com.galvitor.utils.extensions.orFalse
import com.galvitor.utils.extensions.replaceContents
import kotlinx.coroutines.launch
import org.koin.core.scope.Scope

class SelectionViewModel(
    private val filterId: String,
    private val searchRepository: SearchRepository,
    scope: Scope,
    private val listingsRepository: ListingsRepository = scope.get(),
) : BaseListingsViewModel() {
    override var clearAllEnabled by mutableStateOf(false)

    var filter by mutableStateOf<Filter2>(Filter2.Empty)
    var filterType by mutableStateOf<FilterType?>(null)
    val options = mutableStateListOf<Option>()

    init {
        viewModelScope.launch {
            listingsRepository.resultFlow.collect { result ->
                if (result != null) processResult(result)
            }
        }
    }

    /**
     * Depth-first search where a match at the current level wins over nested ones; otherwise each
     * Category's subCategories are searched in order and the first hit is returned, or null if
     * none matches.
     */
    private fun findFilterById(filters: List<Filter2>, filterId: String): Filter2? {
        filters.firstOrNull { it.id == filterId }?.let { return it }
        filters.filterIsInstance<Filter2.Category>()
            .firstNotNullOfOrNull { findFilterById(it.subCategories, filterId) }?.let { return it }
        return null
    }

    private fun getCategoryOptions(category: Filter2.Category) {
        viewModelScope.launch {
            val rootList = searchRepository.categoriesFromSpec(listingsRepository.currentSpec, category)
            // If the fetched tree lacks this filter or it is not a Category, options keep their
            // previous contents.
            val filterOptions = findFilterById(rootList, filterId) as? Filter2.Category ?: return@launch
            options.replaceContents(
                filterOptions.subCategories.map {
                    Option(
                        id = it.id,
                        name = it.name,
                        chosen = category.subCategories.find { c -> c.id == it.id }?.selected.orFalse(),
                        query = it.query
                    )
                }
            )
            // Computed inside the coroutine because options only change once the category fetch
            // returns.
            clearAllEnabled = options.any { it.chosen }
        }
    }

    private fun getFacetOptions(facet: Filter2.Facet) {
        options.replaceContents(facet.values.map { Option(it.id, it.name, it.selected, it.query) })
    }

    private fun isSingleSelect(filterType: FilterType?) = filterType == FilterType.SINGLE_SELECT

    internal fun processResult(result: ListingsContainer2) {
        filter = findFilterById(result.filters, filterId) ?: Filter2.Empty

        filter.let { filter ->
            when (filter) {
                is Filter2.Category -> {
                    getCategoryOptions(filter)
                    // Levels 1 and 2 allow a single choice, deeper levels several; for example,
                    // level 3 gives MULTI_SELECT.
                    filterType = if (filter.level <= 2) FilterType.SINGLE_SELECT else FilterType.MULTI_SELECT
                }
                is Filter2.Facet -> {
                    getFacetOptions(filter)
                    clearAllEnabled = options.any { it.chosen }
                    filterType = when (filter.style) {
                        Filter2.Facet.Style.DESIGNERS -> FilterType.DESIGNER
                        else -> FilterType.MULTI_SELECT
                    }
                    // Designer lists are sorted by name; other facets keep the repository's order.
                    if (filterType == FilterType.DESIGNER && options.size > 1) options.sortBy { it.name }
                }
                else -> {
                }
            }
        }
    }

    override fun onClearAll() {
        // Options are cleared locally at once, before the refreshed result arrives.
        options.replaceAll { it.copy(chosen = false) }
        val spec = listingsRepository.currentSpec.filters.toMutableList()
        spec.removeAll { it.filterId == filterId }

        // Deeper category levels depend on this one, so they are dropped as well
        (filter as? Filter2.Category)?.let { category ->
            spec.removeAll { it is FilterSpec.Category && it.level > category.level }
        }

        viewModelScope.launch {
            listingsRepository.refresh(listingsRepository.currentSpec.copy(filters = spec))
        }
    }

    /**
     * In single-select mode, choosing one option unchooses the rest; unchoosing the changed option
     * leaves none chosen.
     */
    fun onOptionChanged(changed: Option, isChosen: Boolean) {
        options.replaceAll {
            when {
                it.id == changed.id -> it.copy(chosen = isChosen)
                isSingleSelect(filterType) -> it.copy(chosen = false)
                else -> it
            }
        }
        val spec = listingsRepository.currentSpec.filters.toMutableList()
        // Every existing entry for this filter is dropped first, so the chosen options below
        // replace rather than add to it.
        spec.removeAll { it.filterId == filterId }

        // Deeper category levels depend on this one, so they are dropped as well
        (filter as? Filter2.Category)?.let { category ->
            spec.removeAll { it is FilterSpec.Category && it.level > category.level }
        }
        // Each chosen option becomes one spec entry carrying its query; category entries also
        // carry this filter's level, so a later change at a shallower level can drop them. An
        // Empty filter adds nothing.
        spec.addAll(
            options.filter { it.chosen }.mapNotNull {
                when (val filter = filter) {
                    is Filter2.Category -> FilterSpec.Category(filter.id, it.query, filter.level)
                    is Filter2.Facet -> FilterSpec.Facet(filter.id, it.query)
                    is Filter2.Empty -> null
                }
            }
        )
        viewModelScope.launch {
            // Only the filters of the current spec are replaced; everything else in it is kept.
            listingsRepository.refresh(listingsRepository.currentSpec.copy(filters = spec))
        }
    }

    data class Option(
        val id: String,
        val name: String,
        val chosen: Boolean = false,
        val query: String
    )

    enum class FilterType {
        SINGLE_SELECT,
        MULTI_SELECT,
        DESIGNER
    }
}
