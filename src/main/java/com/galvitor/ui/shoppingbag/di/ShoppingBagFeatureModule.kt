package com.galvitor.ui.shoppingbag.di

import com.galvitor.ui.shoppingbag.viewmodel.HelpViewModel
import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagHostViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import com.galvitor.ui.shoppingbag.viewmodel.SubtotalsViewModel
import hostview.HostViewState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Every get() here is resolved from other loaded Koin modules when the view model is created, so a
 * missing definition fails at that point.
 */
val shoppingBagFeatureModule = module {

    // hostViewState is taken from the parameters passed at injection, matched by type, so callers
    // must supply one.
    viewModel { parameters ->
        ShoppingBagHostViewModel(
                hostViewState = parameters.get(),
                cartContainerStateObserver = get(),
                pendingPromoCodeStateObserver = get(),
                navigationManager = get(),
                applyVoucher = get(),
                updatePendingPromoCode = get(),
                getCart = get(),
                headerInitializer = get(),
                shoppingBagTracker = get()
        )
    }

    // The first parameter is destructured as HostViewState.ShoppingBag. Requesting this view model
    // without it fails.
    viewModel { (hostViewState: HostViewState.ShoppingBag) ->
        ShoppingBagViewModel(
                hostViewState = hostViewState,
                cartContainerStateObserver = get(),
                getCart = get(),
                moveToWishlist = get(),
                removeItem = get(),
                updateItemQuantity = get(),
                updateItemSize = get(),
                navigationManager = get(),
                userDefaultsManager = get(),
                headerInitializer = get(),
                syncAuthState = get()
        )
    }

    // This and the two definitions below take no injection parameters.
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
                headerInitializer = get()
        )
    }

    viewModel {
        HelpViewModel(headerInitializer = get())
    }

    viewModel {
        SubtotalsViewModel(
                cartContainerStateObserver = get(),
                subtotalsTaxObserver = get(),
                optInToTax = get(),
                optOutOfTax = get()
        )
    }
}
