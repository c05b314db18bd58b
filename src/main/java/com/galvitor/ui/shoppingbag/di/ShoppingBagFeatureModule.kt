/*
 * Registers the shopping-bag view models with Koin. Each view model's dependencies are resolved
 * from the container by type. Two of them also need a NavHostController passed by the caller when
 * the view model is requested, which is read either with parameters.get() or by destructuring.
 */
package com.galvitor.ui.shoppingbag.di

import com.galvitor.ui.shoppingbag.viewmodel.HelpViewModel
import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagHostViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import com.galvitor.ui.shoppingbag.viewmodel.SubtotalsViewModel
import androidx.navigation.NavHostController
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * This module must be loaded into the Koin container before any of these view models is requested.
 * Otherwise resolution fails.
 */
val shoppingBagFeatureModule = module {

    // navController is taken from the parameters passed at injection, matched by type, so callers
    // must supply one.
    viewModel { parameters ->
        ShoppingBagHostViewModel(
                navController = parameters.get(),
                cartContainerStateObserver = get(),
                pendingPromoCodeStateObserver = get(),
                navigationManager = get(),
                applyVoucher = get(),
                updatePendingPromoCode = get(),
                getCart = get(),
                bus = get(),
                tracker = get()
        )
    }

    // The first parameter is destructured as the NavHostController. Requesting this view model
    // without it fails.
    viewModel { (navController: NavHostController) ->
        ShoppingBagViewModel(
                navController = navController,
                cartContainerStateObserver = get(),
                getCart = get(),
                moveToWishlist = get(),
                removeItem = get(),
                updateQuantity = get(),
                updateSize = get(),
                navigationManager = get(),
                userDefaultsManager = get(),
                bus = get(),
                syncAuthState = get()
        )
    }

    // Takes no parameters. All nine dependencies come from other container definitions, so if one
    // is missing, creation fails when this view model is first requested.
    viewModel {
        LoyaltyRewardsViewModel(
                cartContainerStateObserver = get(),
                pendingPromoCodeStateObserver = get(),
                applyVoucher = get(),
                removeVoucher = get(),
                clearVoucherError = get(),
                applyLoyaltyOffer = get(),
                removeLoyaltyOffer = get(),
                updatePendingPromoCode = get(),
                bus = get()
        )
    }

    // Gets bus from the container like the others. Whether they share one instance depends on how
    // bus is defined.
    viewModel {
        HelpViewModel(bus = get())
    }

    // Resolved the same way. subtotalsTaxObserver, taxOptIn and taxOptOut each need a definition
    // whose type matches the constructor parameter.
    viewModel {
        SubtotalsViewModel(
                cartContainerStateObserver = get(),
                subtotalsTaxObserver = get(),
                taxOptIn = get(),
                taxOptOut = get()
        )
    }
}
