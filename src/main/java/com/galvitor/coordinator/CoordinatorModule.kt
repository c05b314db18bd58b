/*
 * Registers three coordinators as Koin singletons whose dependencies are resolved by type through
 * get(); createdAtStart builds each one when Koin starts rather than on first injection, so their
 * constructors run even if nothing ever injects them.
 */
package com.galvitor.coordinator

import org.koin.dsl.module

val coordinatorModule = module {

    single(createdAtStart = true) {
        CampaignCoordinator(
            get(),
            get(),
            get(),
            get()
        )
    }


    single(createdAtStart = true) {
        CartContainerCoordinator(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single(createdAtStart = true) {
        ListingsCoordinator(
            listingsQueryStateObserver = get(),
            searchQueryStateObserver = get(),
            updateListingsQuery = get(),
            performSearch = get(),
            getListings = get(),
            applicationScope = get()
        )
    }

}
