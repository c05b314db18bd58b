/*
 * Koin module definitions that tell the container how to build the search and product-details view
 * models from dependencies already registered elsewhere.
 */
package com.galvitor.ui

import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.common.NamedInjections
import com.galvitor.data.persistence.Persistence
import com.galvitor.domain.managers.SearchSuggestionManagerInterface
import com.galvitor.ui.listings.viewmodel.ProductDetailsViewModel

import com.squareup.otto.Bus

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val searchModule = module {
    viewModel {
        val bus = get<Bus>()
        val persistence = get<Persistence>()
        val genderObserver = get<GenderStateObserver>()
        val searchSuggestionManager = get<SearchSuggestionManagerInterface>()
        // Each unnamed get() resolves by the type of the parameter at its position, so the three
        // after updateGender fill applicationScope, intentFactory and store. The Boolean debug
        // flag needs the IS_DEBUG qualifier.
        SearchViewModel(
            bus,
            persistence,
            genderObserver,
            searchSuggestionManager,
            updateGender = get(),
            get(),
            get(),
            get(),
            get(NamedInjections.Build.IS_DEBUG)
        )
    }
}

val productDetailsViewModel = module {
    // viewModelOf resolves every constructor parameter by type.
    viewModelOf(::ProductDetailsViewModel)
}
