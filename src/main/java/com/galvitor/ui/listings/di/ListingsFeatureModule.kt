/*
 * Registers the listings feature's view models and scoped objects with Koin. Each view model
 * factory takes shared services from the container with get() and takes values the caller supplies
 * at creation time through parameters. A caller requesting one of those view models must pass
 * matching parameters, or resolution fails. Objects in the named listings scope are shared by
 * every consumer of the same scope instance.
 */
package com.galvitor.ui.listings.di

import com.galvitor.data.repositories.ListingsRepository
import com.galvitor.ui.listings.viewmodel.FiltersHostViewModel
import com.galvitor.ui.listings.viewmodel.FiltersViewModel
import com.galvitor.ui.listings.viewmodel.ListingsHostViewModel
import com.galvitor.ui.listings.viewmodel.ListingsViewModel
import com.galvitor.ui.listings.viewmodel.NoSearchResultsViewModel
import com.galvitor.ui.listings.viewmodel.ProductDetailsViewModel
import com.galvitor.ui.listings.viewmodel.SelectionViewModel
import com.galvitor.ui.listings.viewmodel.TitleManager
import com.galvitor.ui.listings.viewmodel.UnstockedDesignerLinksViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val listingsFeatureModule = module {
    // The bus comes from the container; the scope value must be passed in by the caller.
    viewModel<ListingsHostViewModel> { parameters ->
        ListingsHostViewModel(
            bus = get(),
            scope = parameters.get()
        )
    }
    // Only spec and scope come from the caller; the eight other dependencies are resolved from the
    // container.
    viewModel<ListingsViewModel>{ parameters ->
        ListingsViewModel(
            spannableStringManager = get(),
            updateLastImageSwipeInteraction = get(),
            bus = get(),
            listingsQueryStateModifier = get(),
            genderStateModifier = get(),
            getListings = get(),
            shouldShowImageSwipeHint = get(),
            productManager = get(),
            spec = parameters.get(),
            scope = parameters.get()
        )
    }
    viewModel<NoSearchResultsViewModel>{ parameters ->
        NoSearchResultsViewModel(scope = parameters.get())
    }
    viewModel<UnstockedDesignerLinksViewModel>{ parameters ->
        UnstockedDesignerLinksViewModel(spannableStringManager = get(), scope = parameters.get())
    }
    viewModel<FiltersHostViewModel>{ parameters ->
        FiltersHostViewModel(scope = parameters.get())
    }
    // The caller supplies both filterId and scope.
    viewModel<SelectionViewModel> { parameters ->
        SelectionViewModel(
            filterId = parameters.get(),
            searchRepository = get(),
            scope = parameters.get()
        )
    }
    viewModel<FiltersViewModel> { parameters ->
        FiltersViewModel(navController = parameters.get(), scope = parameters.get())
    }
    viewModel<FiltersViewModel> { parameters ->
        FiltersViewModel(navController = parameters.get(), scope = parameters.get())
    }
    // There is no parameters block here, so this view model is built entirely from container
    // dependencies.
    viewModel<ProductDetailsViewModel>{
        ProductDetailsViewModel(
            productManager = get(),
            getProductDetails = get()
        )
    }

    // Each scoped definition is created once per scope instance and reused until that scope is
    // closed.
    scope(named("listings")){
        scoped { TitleManager() }
        // Both searchRepository and getDisplayWidth must be resolvable from this scope or the
        // container.
        scoped<ListingsRepository> { ListingsRepository(searchRepository = get(), getDisplayWidth = get()) }
    }
}
