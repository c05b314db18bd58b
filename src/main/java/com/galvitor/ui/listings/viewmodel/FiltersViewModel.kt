/*
 * Turns each listings result into a flat list of filter rows, one per selected category level and
 * one per displayable facet, for the filters screen. Two init coroutines run side by side: one
 * collects the repository's result flow and rebuilds the rows through processResult, the other
 * sets the screen title. processResult clears and refills filters, then sets clearAllEnabled from
 * whether any row has selected values. onClearAll refreshes the repository with the current spec
 * minus its filters. onSelected navigates to the selection route for a row and sets the title from
 * its name.
 */
package com.galvitor.ui.listings.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.galvitor.data.models.ListingsTitle
import com.galvitor.data.models.listings.Filter2
import com.galvitor.data.models.listings.ListingsContainer2
import com.galvitor.data.repositories.ListingsRepository
import com.galvitor.ui.listings.ui.Route
import kotlinx.coroutines.launch
import org.koin.core.scope.Scope

@Stable
class FiltersViewModel(
    private val navController: NavController,
    scope: Scope,
    private val titleManager: TitleManager = scope.get(),
    private val listingsRepository: ListingsRepository = scope.get()
) : BaseListingsViewModel() {

    @Stable
    data class FilterDisplay(val name: String, val values: String, val filterId: String)

    @Stable
    override var clearAllEnabled: Boolean by mutableStateOf(false)

    @Stable
    var filters: MutableList<FilterDisplay> = mutableListOf()

    init {
        viewModelScope.launch {
            listingsRepository.resultFlow.collect { container ->
                container?.let {
                    processResult(container)
                }
            }
        }

        /**
         * Launched separately so the title update does not wait behind the collection in the first
         * coroutine.
         */
        viewModelScope.launch {
            titleManager.update(ListingsTitle.Filter)
        }
    }

    /**
     * Recursive. A selected category with subcategories yields a row of its selected subcategory
     * names, then the rows from its subcategories. Example: selected Shoes with Boots (selected,
     * child Ankle selected) and Sandals (unselected) gives ("Shoes", "Boots") then ("Boots",
     * "Ankle"). If every subcategory is unselected, the row's values string is empty.
     */
    private fun getCategoryDisplay(categories: List<Filter2.Category>): MutableList<FilterDisplay> {
        val selectedCategories = categories.filter {
            it.selected
        }
        return selectedCategories.filter {
            it.subCategories.isNotEmpty()
        }.flatMap { category ->
            listOf(FilterDisplay(
                category.name,
                category.subCategories.filter {
                    it.selected
                }.joinToString(", ") {
                    it.name
                },
                category.id)) + getCategoryDisplay(category.subCategories)
        }.toMutableList()
    }

    private fun getFacetDisplay(facets: List<Filter2.Facet>): MutableList<FilterDisplay> {
        return facets.filter {
            // Facets of these styles get no row. Every other facet gets one, even with nothing
            // selected.
            !listOf(Filter2.Facet.Style.UNKNOWN, Filter2.Facet.Style.PRICE, Filter2.Facet.Style.BINARY).contains(it.style)
        }.map {
            FilterDisplay(it.name, it.values.filter { value ->
                value.selected
            }.joinToString(", ") { value ->
                value.name
            }, it.id)
        }.toMutableList()
    }

    private fun processResult(container: ListingsContainer2) {
        filters.clear()
        // For search results only the first category is shown. An empty category list adds no
        // category rows.
        if (container.isSearch) {
            container.categories.firstOrNull()?.let {
                filters.addAll(getCategoryDisplay(listOf(it)))
            }
        } else {
            filters.addAll(getCategoryDisplay(container.categories))
        }

        filters.addAll(getFacetDisplay(container.facets))

        // True only if at least one row has a non-blank values string.
        clearAllEnabled = filters.any {
            it.values.isNotBlank()
        }
    }

    override fun onClearAll(){
       viewModelScope.launch {
           // Only the filters are emptied; every other field of the current spec is kept.
           listingsRepository.refresh(
               listingsRepository.currentSpec.copy(filters = listOf())
           )
       }
    }

    fun onSelected(filterDisplay: FilterDisplay) {
        // Navigation happens right away. The title update follows in its own coroutine.
        navController.navigate(Route.Selection.buildName(filterDisplay.filterId))
        viewModelScope.launch {
            titleManager.updateForRoute(ListingsTitle.Value(filterDisplay.name), Route.Selection)
        }
    }
}
