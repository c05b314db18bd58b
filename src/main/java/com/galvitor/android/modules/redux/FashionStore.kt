/*
 * Sets up the one shared store for FashionState, built from a default FashionState, seven reducer
 * functions and two middleware; the logger middleware only forwards each action. Callers reach it
 * through the companion's instance.
 */
package com.galvitor.android.modules.redux

import com.galvitor.android.modules.redux.cart.cartReduce
import com.galvitor.android.modules.redux.challenge.challengeReduce
import com.galvitor.android.modules.redux.filters.filterReduce
import com.galvitor.android.modules.redux.listing.ListingMiddleware
import com.galvitor.android.modules.redux.listing.listingReduce
import com.galvitor.android.modules.redux.profiler.profilerReduce
import com.galvitor.android.modules.redux.user.userReduce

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
    middleware = mutableListOf(
        ::loggerMiddleware,
        ListingMiddleware::listingMiddleware,
    ),
) {
    companion object {
        @JvmStatic
        val instance = FashionStore()

        /**
         * The custom getter reads instance.currentState on every access, so it returns the store's
         * state at that moment, not a saved copy.
         */
        @get:JvmStatic
        val state get() = instance.currentState
    }
}
