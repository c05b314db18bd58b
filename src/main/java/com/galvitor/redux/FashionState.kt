/*
 * Root state that groups per-feature sub-states (user, cart, listing, filters, profiler,
 * challenge) with app-wide flags and strings. Every field has a default, so FashionState() is a
 * complete empty initial state.
 */
package com.galvitor.redux

import com.galvitor.redux.cart.CartState
import com.galvitor.redux.challenge.ChallengeState
import com.galvitor.redux.filters.model.FiltersState
import com.galvitor.redux.listing.ListingState
import com.galvitor.redux.profiler.model.ProfilerState
import com.galvitor.redux.user.UserState

/**
 * riskifiedSessionID and challengeState are var and can be reassigned on an existing instance. All
 * other fields are fixed once the object is constructed.
 */
data class FashionState(
        val categoryOptions: List<CategoryOption> = emptyList(),
        val currentActiveCategoryOption: String = "",
        val searchTerm: String? = null,
        val userState: UserState = UserState(),
        val marketingCodeSent: Boolean = false,
        val deepLink: String = "",
        val profilerState: ProfilerState = ProfilerState(),
        val url: String? = null,
        val listingState: ListingState = ListingState(),
        val filtersState: FiltersState = FiltersState(),
        var riskifiedSessionID: String = "",
        val cartState: CartState = CartState(),
        var challengeState: ChallengeState = ChallengeState(),
        val authenticatedWithFirebase: Boolean = false,
        val hasSeenOrderConfirmation: Boolean = false
)
