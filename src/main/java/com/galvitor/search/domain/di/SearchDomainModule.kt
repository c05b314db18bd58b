/*
 * Registers the search use cases in a Koin module as factories, so each injection builds a new
 * instance whose arguments Koin resolves from other loaded modules.
 */
package com.galvitor.search.domain.di

import com.galvitor.search.domain.usecase.GetSearchCategories
import com.galvitor.search.domain.usecase.PerformPaginatedSearch
import com.galvitor.search.domain.usecase.PerformSearch
import com.galvitor.search.domain.usecase.ShouldUseNewSearchApi
import com.galvitor.search.domain.usecase.UpdateSearchQuery
import org.koin.dsl.module

val searchDomainModule = module {
    factory {
        // Koin resolves each get() by the type of the parameter in its position, so these eight
        // calls must match the count of the constructor's parameters.
        PerformSearch(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory { PerformPaginatedSearch(get(), get(), get()) }

    factory { GetSearchCategories(get(), get(), get()) }

    factory { UpdateSearchQuery(get()) }

    factory { ShouldUseNewSearchApi(get(), get()) }
}
