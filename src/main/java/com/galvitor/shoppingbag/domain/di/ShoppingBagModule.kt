/*
 * Registers the shopping bag use cases with Koin so callers can obtain them by type. Each entry is
 * a factory, so every resolution builds a new use case instance rather than sharing one. Each
 * constructor argument comes from get(), which Koin resolves by the parameter's type from the
 * loaded modules. Lookup fails when a use case is requested if any of its dependencies has no
 * definition.
 */
package com.galvitor.shoppingbag.domain.di

import com.galvitor.core.constants.NamedInjections
import com.galvitor.shoppingbag.domain.usecase.AddProductInfoToCart
import com.galvitor.shoppingbag.domain.usecase.ApplyLoyaltyOffer
import com.galvitor.shoppingbag.domain.usecase.ApplyVoucher
import com.galvitor.shoppingbag.domain.usecase.ClearVoucherError
import com.galvitor.shoppingbag.domain.usecase.GetCart
import com.galvitor.shoppingbag.domain.usecase.GetReferredByFriendUrl
import com.galvitor.shoppingbag.domain.usecase.GetSubtotalsTax
import com.galvitor.shoppingbag.domain.usecase.MoveToWishlist
import com.galvitor.shoppingbag.domain.usecase.OptInToTax
import com.galvitor.shoppingbag.domain.usecase.OptOutOfTax
import com.galvitor.shoppingbag.domain.usecase.RemoveItem
import com.galvitor.shoppingbag.domain.usecase.RemoveLoyaltyOffer
import com.galvitor.shoppingbag.domain.usecase.RemoveVoucher
import com.galvitor.shoppingbag.domain.usecase.UpdateItemQuantity
import com.galvitor.shoppingbag.domain.usecase.UpdateItemSize
import com.galvitor.shoppingbag.domain.usecase.UpdatePendingPromoCode
import org.koin.dsl.module

/**
 * Has no effect until it is included in the modules passed when Koin starts.
 */
val shoppingBagDomainModule = module {
    factory {
        AddProductInfoToCart(
            get(),
            get()
        )
    }
    factory {
        ApplyLoyaltyOffer(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Because get() infers the type, two parameters of the same type receive the same definition
    // unless a qualifier is given.
    factory {
        ApplyVoucher(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        ClearVoucherError(
            get(),
            get()
        )
    }
    factory {
        GetCart(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        // The second argument is looked up by the IS_DEBUG qualifier rather than by type alone, so
        // a definition registered under that name must exist; the first is resolved by type.
        GetReferredByFriendUrl(get(), get(NamedInjections.Build.IS_DEBUG))
    }
    factory {
        GetSubtotalsTax(
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        MoveToWishlist(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        // Opt-in and opt-out share the same five-argument shape, each argument resolved by type.
        OptInToTax(get(), get(), get(), get(), get())
    }
    factory {
        OptOutOfTax(get(), get(), get(), get(), get())
    }
    factory {
        RemoveItem(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        RemoveLoyaltyOffer(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        RemoveVoucher(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        UpdateItemQuantity(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        UpdateItemSize(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        // Takes a single dependency, resolved by type.
        UpdatePendingPromoCode(get())
    }
}
