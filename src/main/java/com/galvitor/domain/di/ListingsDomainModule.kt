/*
 * Registers the listings use cases in a Koin module as factories, so each injection builds a fresh
 * instance rather than sharing one. Every constructor argument comes from `get()`, which Koin
 * resolves by the parameter's expected type from definitions in other modules.
 */
package com.galvitor.domain.di

import com.galvitor.domain.usecases.GetListings
import com.galvitor.domain.usecases.GetPaginatedListings
import com.galvitor.domain.usecases.GetProductDetails
import com.galvitor.domain.usecases.GetRecommendations
import com.galvitor.domain.usecases.ShouldShowImageSwipeHint
import com.galvitor.domain.usecases.ShouldUseFredHopperListings
import com.galvitor.domain.usecases.UpdateLastImageSwipeInteraction
import com.galvitor.domain.usecases.UpdateListingsQuery
import com.galvitor.domain.usecases.UpdateSortMethod
import org.koin.dsl.module

val listingsDomainModule = module {
    // The nine `get()` calls are matched to the constructor parameters by position and resolve by
    // type, so a missing definition for any of them fails only when this factory is first
    // resolved.
    factory {
        GetListings(
            get(),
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

    factory { GetPaginatedListings(get(), get(), get()) }

    factory { GetProductDetails(get()) }

    factory { GetRecommendations(get(), get()) }

    factory { UpdateListingsQuery(get()) }

    factory { UpdateSortMethod(get(), get()) }

    factory { ShouldUseFredHopperListings(get(), get()) }

    factory { ShouldShowImageSwipeHint(get()) }

    factory { UpdateLastImageSwipeInteraction(get()) }
}
