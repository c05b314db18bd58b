/*
 * Registers the listings domain use cases with Koin, and each constructor argument is resolved by
 * type through get() from the definitions loaded with this module.
 */
package com.galvitor.listings.domain.di

import com.galvitor.listings.domain.usecase.GetListings
import com.galvitor.listings.domain.usecase.GetPaginatedListings
import com.galvitor.listings.domain.usecase.GetProductDetails
import com.galvitor.listings.domain.usecase.GetRecommendations
import com.galvitor.listings.domain.usecase.ShouldUseFredHopperListings
import com.galvitor.listings.domain.usecase.UpdateListingsQuery
import com.galvitor.listings.domain.usecase.UpdateSortMethod
import org.koin.dsl.module

/**
 * With createdAtStart false, nothing is built when Koin starts, and each factory below creates a
 * new instance on every request, so callers never share a use case instance.
 */
val listingsDomainModule = module(createdAtStart = false) {
    factory {
        GetListings(
            repository = get(),
            listingsContainerStateModifier = get(),
            listingsContainerStateObserver = get(),
            listingsQueryStateObserver = get(),
            genderStateObserver = get(),
            getDisplayWidth = get()
        )
    }

    factory {
        // The getListings argument resolves to the GetListings factory above, so each
        // GetPaginatedListings receives its own fresh GetListings.
        GetPaginatedListings(
            listingsContainerStateObserver = get(),
            listingsPageStateModifier = get(),
            getListings = get()
        )
    }

    factory {
        GetProductDetails(
            repository = get()
        )
    }

    factory {
        GetRecommendations(
            stateModifier = get(),
            repository = get()
        )
    }

    factory {
        UpdateListingsQuery(
            listingsQueryStateModifier = get()
        )
    }

    factory {
        UpdateSortMethod(
            sortMethodStateModifier = get(),
            performSearch = get()
        )
    }

    factory {
        ShouldUseFredHopperListings(
            database = get()
        )
    }
}
