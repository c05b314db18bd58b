/*
 * Registers a Koin module that builds the two filter-screen presenters, each tied to its view and
 * to shared use cases, trackers and search state taken from the container. Both are factories, so
 * every injection gives a fresh presenter bound to the caller's view. The caller must supply the
 * view and the opened-via-search flag at runtime, and everything else is resolved from other
 * registered definitions.
 */
package com.galvitor.filters.feature.di

import com.galvitor.filters.domain.usecase.ApplyFilter
import com.galvitor.filters.domain.usecase.ClearAllFilters
import com.galvitor.filters.domain.usecase.ClearSelectedFilters
import com.galvitor.filters.domain.usecase.UpdateFilter
import com.galvitor.filters.feature.fragment.FilterValuesView
import com.galvitor.filters.feature.fragment.SetFiltersView
import com.galvitor.filters.feature.presenter.FilterValuesPresenter
import com.galvitor.filters.feature.presenter.SetFiltersPresenter
import com.galvitor.managers.ProductListingManagerInterface
import com.galvitor.redux.FashionStore
import com.galvitor.search.domain.usecase.GetSearchCategories
import com.galvitor.search.domain.usecase.ShouldUseNewSearchApi
import com.galvitor.state.containers.SearchStateObserver
import com.galvitor.tracking.featuretrackers.FiltersTracker
import org.koin.dsl.module

val filtersFeatureModule = module {
    // Parameters are destructured by position, so callers must pass the view first and the Boolean
    // second; a missing or mistyped parameter fails when the presenter is resolved.
    factory { (view: SetFiltersView, openedViaSearch: Boolean) ->
        SetFiltersPresenter(
            view = view,
            openedViaSearch = openedViaSearch,
            productListingManagerInterface = get<ProductListingManagerInterface>(),
            clearSelectedFilters = get<ClearSelectedFilters>(),
            clearAllFilters = get<ClearAllFilters>(),
            filtersTracker = get<FiltersTracker>(),
            searchStateObserver = get<SearchStateObserver>(),
            useNewSearchApi = get<ShouldUseNewSearchApi>()
        )
    }

    // Unlike the set-filters presenter, this one also receives the store and the update, apply and
    // search-category use cases.
    factory { (view: FilterValuesView, openedViaSearch: Boolean) ->
        FilterValuesPresenter(
            view = view,
            openedViaSearch = openedViaSearch,
            store = get<FashionStore>(),
            updateFilter = get<UpdateFilter>(),
            applyFilter = get<ApplyFilter>(),
            clearSelectedFilters = get<ClearSelectedFilters>(),
            clearAllFilters = get<ClearAllFilters>(),
            getSearchCategories = get<GetSearchCategories>(),
            filtersTracker = get<FiltersTracker>(),
            searchStateObserver = get<SearchStateObserver>(),
            useNewSearchApi = get<ShouldUseNewSearchApi>()
        )
    }
}
