/*
 * Registers the filter domain use cases with Koin as factories, so each injection builds a fresh
 * instance whose constructor arguments are resolved by type from the Koin graph.
 */
package com.galvitor.filters.domain.di

import com.galvitor.filters.domain.usecase.ApplyFilter
import com.galvitor.filters.domain.usecase.ClearAllFilters
import com.galvitor.filters.domain.usecase.ClearSelectedFilters
import com.galvitor.filters.domain.usecase.FormatPLPFilterFacets
import com.galvitor.filters.domain.usecase.GetFacetUrlParameter
import com.galvitor.filters.domain.usecase.GetPLPFilterFacets
import com.galvitor.filters.domain.usecase.UpdateFilter
import org.koin.dsl.module

val filtersDomainModule = module {
    factory { GetFacetUrlParameter(get()) }

    // The number of get() calls must match the constructor's parameter count, or the module will
    // not compile.
    factory { UpdateFilter(get(), get(), get(), get()) }
    factory { ClearSelectedFilters(get(), get(), get(), get()) }
    factory { GetPLPFilterFacets(get(), get()) }
    factory { FormatPLPFilterFacets(get()) }
    factory { ApplyFilter(get(), get(), get()) }
    factory { ClearAllFilters(get(), get(), get(), get()) }
}
