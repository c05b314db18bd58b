/*
 * Declares a Koin module of factory bindings for the filter use cases. Each request builds a new
 * instance and looks up its constructor dependencies by type from the container, so every
 * dependency must be registered in some loaded module or resolution fails at runtime.
 */
package com.galvitor.domain.di

import com.galvitor.domain.usecases.ApplyFilter
import com.galvitor.domain.usecases.ClearAllFilters
import com.galvitor.domain.usecases.ClearSelectedFilters
import com.galvitor.domain.usecases.FormatPLPFilterFacets
import com.galvitor.domain.usecases.GetFacetUrlParameter
import com.galvitor.domain.usecases.GetPLPFilterFacets
import com.galvitor.domain.usecases.UpdateFilter
import org.koin.dsl.module

val filtersDomainModule = module {

    factory { GetFacetUrlParameter(get()) }

    factory {
        // UpdateFilter and ClearSelectedFilters take the same four dependencies, passed by name so
        // argument order does not matter.
        UpdateFilter(
            fashionStore = get(),
            productListingManager = get(),
            searchManager = get(),
            coroutineContextProvider = get()
        )
    }

    factory {
        ClearSelectedFilters(
            fashionStore = get(),
            productListingManager = get(),
            searchManager = get(),
            coroutineContextProvider = get()
        )
    }

    factory { GetPLPFilterFacets(get(), get()) }

    factory { FormatPLPFilterFacets(get()) }

    factory {
        ApplyFilter(
            getListings = get(),
            stateObserver = get(),
            stateModifier = get()
        )
    }

    factory {
        // Beyond the listing and state dependencies it shares with ApplyFilter, ClearAllFilters
        // also needs a store.
        ClearAllFilters(
            getListings = get(),
            stateObserver = get(),
            stateModifier = get(),
            store = get()
        )
    }
}
