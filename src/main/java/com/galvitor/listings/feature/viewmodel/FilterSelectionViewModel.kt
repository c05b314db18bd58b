/*
 * Tracks the single facet whose id equals facetId in the shared listings container and forwards
 * the user's category and filter toggles to ApplyFilter. Each toggle goes through the private
 * applyFilter, which first refreshes applyFilterJob and then launches the use case in
 * viewModelScope, handing it that job. The job is replaced when it is still active (after being
 * cancelled) or already completed, so a new toggle cancels the job handed to the previous one.
 */
package com.galvitor.listings.feature.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.galvitor.ui.base.BaseViewModel
import com.galvitor.utils.factories.JobFactory
import com.galvitor.data.models.listings.Facet
import com.galvitor.data.models.listings.Filter
import com.galvitor.data.models.listings.ListingsContainer
import com.galvitor.domain.usecases.ApplyFilter
import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.android.modules.state.containers.ListingsStateId
import com.galvitor.android.modules.state.containers.ResourceWithId

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilterSelectionViewModel(
    private val facetId: String,
    listingsStateObserver: ListingsContainerStateObserver,
    private val applyFilter: ApplyFilter,
    private val jobFactory: JobFactory
) : BaseViewModel() {

    /**
     * Handed to every ApplyFilter call; resetApplyFilterJob may swap it before each launch.
     */
    private var applyFilterJob: Job = jobFactory.create()

    var facet: Facet? by mutableStateOf(null)
        private set

    private val listingsObserver =
        Observer<ResourceWithId<ListingsContainer, ListingsStateId>> {
            val listingsContainer = it.data ?: return@Observer
            // facets can be null; then, or when no facet has this id, the previous facet is kept
            // rather than cleared.
            val matchingFacet = listingsContainer.facets?.find { it.id == facetId }
            if (matchingFacet != null) {
                facet = matchingFacet
            }
        }

    init {
        observe(listingsStateObserver.data, listingsObserver)
    }

    /**
     * Categories and filters take the same path, differing only in which id is sent.
     */
    fun onCategorySelected(category: Facet.CategoryFacet, isSelected: Boolean) {
        applyFilter(category.id, isSelected)
    }

    fun onFilterSelected(filter: Filter, isSelected: Boolean) {
        applyFilter(filter.id, isSelected)
    }

    private fun applyFilter(filterId: String, isSelected: Boolean) {
        // Must run before launch so the use case receives the fresh job instead of one that was
        // just cancelled.
        resetApplyFilterJob()
        viewModelScope.launch {
            applyFilter.execute(facetId, filterId, isSelected, applyFilterJob)
        }
    }

    private fun resetApplyFilterJob() {
        // An active job belongs to an earlier toggle, so it is cancelled and replaced.
        if (applyFilterJob.isActive) {
            applyFilterJob.cancel()
            applyFilterJob = jobFactory.create()
        }

        // A completed job is also replaced before it is handed to the next call.
        if (applyFilterJob.isCompleted) {
            applyFilterJob = jobFactory.create()
        }
    }
}
