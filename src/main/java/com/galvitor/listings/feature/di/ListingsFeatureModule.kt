/*
 * Registers the listings feature's view models with Koin, resolving each constructor argument by
 * type from the container.
 */
package com.galvitor.listings.feature.di

import com.galvitor.listings.feature.viewmodel.FacetSelectionViewModel
import com.galvitor.listings.feature.viewmodel.FilterSelectionViewModel
import com.galvitor.listings.feature.viewmodel.FiltersHostViewModel
import com.galvitor.listings.feature.viewmodel.ListingsHostViewModel
import com.galvitor.listings.feature.viewmodel.ListingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val listingsFeatureModule = module {
    viewModel { ListingsHostViewModel(get(), get()) }
    viewModel { ListingsViewModel(get(), get(), get()) }
    viewModel { FiltersHostViewModel(get(), get()) }
    viewModel { FacetSelectionViewModel(get()) }
    // The first argument comes from parameters the caller supplies when requesting this view
    // model, while the remaining three are resolved from the container.
    viewModel { parameters ->
        FilterSelectionViewModel(parameters.get(), get(), get(), get())
    }
}
