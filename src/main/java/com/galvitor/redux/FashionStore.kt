/*
 * Builds the app's single store for FashionState, starting from a default FashionState, with seven
 * reducer functions and two middlewares, logging and listing. Each reducer takes the state and an
 * action and returns a state; Store decides how the lists are applied.
 */
package com.galvitor.redux

import com.galvitor.redux.cart.cartReduce
import com.galvitor.redux.challenge.challengeReduce
import com.galvitor.redux.filters.filterReduce
import com.galvitor.redux.listing.ListingMiddleware
import com.galvitor.redux.listing.listingReduce
import com.galvitor.redux.profiler.profilerReduce
import com.galvitor.redux.user.userReduce

class FashionStore : Store<FashionState>(
    initialState = FashionState(),
    reducers = listOf(
        ::reduce,
        ::userReduce,
        ::profilerReduce,
        ::listingReduce,
        ::filterReduce,
        ::cartReduce,
        ::challengeReduce,
    ),
    middlewares = mutableListOf(
        ::loggerMiddleware,
        ListingMiddleware::listingMiddleware,
    ),
) {
    /**
     * The shared instance is created once, when the companion is first loaded. The state getter
     * reads instance.currentState on every access, so it returns the latest state rather than a
     * snapshot.
     */
    companion object {
        @Deprecated("Should inject via Koin")
        @JvmStatic
        val instance: FashionStore = FashionStore()

        @Deprecated("Use dependency injection and call currentState on the object")
        @JvmStatic
        val state: FashionState
            get() = instance.currentState
    }
}
