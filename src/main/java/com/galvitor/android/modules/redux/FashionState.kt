/*
 * Gathers the app's state into one data class, with nested sub-states for the user, profiler,
 * listing, filters, cart and challenge.
 */
package com.galvitor.android.modules.redux

import com.galvitor.android.modules.redux.cart.CartState
import com.galvitor.android.modules.redux.challenge.ChallengeState
import com.galvitor.android.modules.redux.filters.model.FiltersState
import com.galvitor.android.modules.redux.listing.ListingState
import com.galvitor.android.modules.redux.profiler.model.ProfilerState
import com.galvitor.android.modules.redux.user.UserState

/**
 * Every parameter has a default, so FashionState() yields a starting state. riskifiedSessionID and
 * challengeState are var, so they can change on an existing instance. Every other field changes
 * only by building a new instance, for example with copy.
 */
data class FashionState(
  val categoryOptions: List<CategoryOption> = listOf(),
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
  val hasSeenOrderConfirmation: Boolean = false,
)
