/*
 * Registers shopping-bag use cases with Koin, so that each request for a use case builds it from
 * repositories, cart and tax state holders, the store and user defaults resolved from the same
 * container. Every entry is a factory, so each lookup constructs a new instance, along with fresh
 * factory-scoped dependencies. Nothing here is a singleton, so two consumers never share an
 * instance through this module. Koin resolves lazily: definition order in this block does not
 * matter, but any type requested here must be registered somewhere in the container, or the lookup
 * throws at resolution time.
 */
package com.galvitor.domain.di

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.SubtotalsTaxModifier
import com.galvitor.android.modules.state.SubtotalsTaxObserver
import com.galvitor.android.modules.state.containers.CartContainerStateModifier
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.PendingPromoCodeStateModifier
import com.galvitor.data.common.NamedInjections
import com.galvitor.data.repositories.MFRepository
import com.galvitor.data.repositories.ProductRepository
import com.galvitor.data.repositories.ShoppingBagRepository
import com.galvitor.data.repositories.SubtotalsTaxRepository
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import com.galvitor.domain.usecases.AddProductInfoToCart
import com.galvitor.domain.usecases.ApplyLoyaltyOffer
import com.galvitor.domain.usecases.ApplyVoucher
import com.galvitor.domain.usecases.ClearVoucherError
import com.galvitor.domain.usecases.GetCart
import com.galvitor.domain.usecases.GetReferredByFriendUrl
import com.galvitor.domain.usecases.GetSubtotalsTax
import com.galvitor.domain.usecases.MoveToWishlist
import com.galvitor.domain.usecases.OptInToTax
import com.galvitor.domain.usecases.OptOutOfTax
import com.galvitor.domain.usecases.RemoveItem
import com.galvitor.domain.usecases.RemoveLoyaltyOffer
import com.galvitor.domain.usecases.RemoveVoucher
import com.galvitor.domain.usecases.UpdateItemQuantity
import com.galvitor.domain.usecases.UpdateItemSize
import com.galvitor.domain.usecases.UpdatePendingPromoCode

import org.koin.dsl.module

/**
 * Loaded into the Koin application. Each `get(X::class)` matches the exact KClass given, so
 * implementations must be bound under those types. UserDefaultsManagerInterface, for example, must
 * be registered as that interface, not only as its concrete class.
 */
val shoppingBagDomainModule = module {
    // Registered here because ten of the use cases below, plus GetCart, resolve it. Since it is a
    // factory, each of those gets its own separate AddProductInfoToCart.
    factory {
        AddProductInfoToCart(
            productRepository = get(ProductRepository::class),
            mfRepository = get(MFRepository::class)
        )
    }
    // This and the nine other cart-changing factories below take the same five dependencies. The
    // set is the repository, the cart state observer and modifier, user defaults and
    // AddProductInfoToCart. Named arguments make the order irrelevant, but renaming a constructor
    // parameter breaks compilation here.
    factory {
        ApplyLoyaltyOffer(
            shoppingBagRepository = get(ShoppingBagRepository::class),
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class),
            addProductInfoToCart = get(AddProductInfoToCart::class)
        )
    }
    factory {
        ApplyVoucher(
            shoppingBagRepository = get(ShoppingBagRepository::class),
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class),
            addProductInfoToCart = get(AddProductInfoToCart::class)
        )
    }
    // Needs only the cart state pair and no repository. The error is cleared purely in local
    // state.
    factory {
        ClearVoucherError(
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class)
        )
    }
    // Same five dependencies as the mutating use cases, passed in a different order. This is
    // harmless because every argument is named.
    factory {
        GetCart(
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            shoppingBagRepository = get(ShoppingBagRepository::class),
            addProductInfoToCart = get(AddProductInfoToCart::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class)
        )
    }
    // The debug flag is looked up by qualifier and by type. A definition under IS_DEBUG must exist
    // and must be declared as Boolean; otherwise resolution fails.
    factory {
        GetReferredByFriendUrl(
            store = get(FashionStore::class),
            isDebug = get<Boolean>(NamedInjections.Build.IS_DEBUG)
        )
    }
    // Uses its own tax repository and the SubtotalsTax observer/modifier pair rather than the cart
    // state. It also reads FashionStore, so it depends on both the store and the repository-backed
    // state.
    factory {
        GetSubtotalsTax(
            store = get(FashionStore::class),
            repository = get(SubtotalsTaxRepository::class),
            stateObserver = get(SubtotalsTaxObserver::class),
            stateModifier = get(SubtotalsTaxModifier::class)
        )
    }
    // Moving an item to the wishlist is wired exactly like item removal. Any change to one wiring
    // should be checked against the others in this group.
    factory {
        MoveToWishlist(
            shoppingBagRepository = get(ShoppingBagRepository::class),
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class),
            addProductInfoToCart = get(AddProductInfoToCart::class)
        )
    }
    factory {
        OptInToTax(
            shoppingBagRepository = get(ShoppingBagRepository::class),
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class),
            addProductInfoToCart = get(AddProductInfoToCart::class)
        )
    }
    factory {
        OptOutOfTax(
            shoppingBagRepository = get(ShoppingBagRepository::class),
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class),
            addProductInfoToCart = get(AddProductInfoToCart::class)
        )
    }
    factory {
        RemoveItem(
            shoppingBagRepository = get(ShoppingBagRepository::class),
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class),
            addProductInfoToCart = get(AddProductInfoToCart::class)
        )
    }
    factory {
        RemoveLoyaltyOffer(
            shoppingBagRepository = get(ShoppingBagRepository::class),
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class),
            addProductInfoToCart = get(AddProductInfoToCart::class)
        )
    }
    factory {
        RemoveVoucher(
            shoppingBagRepository = get(ShoppingBagRepository::class),
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class),
            addProductInfoToCart = get(AddProductInfoToCart::class)
        )
    }
    factory {
        UpdateItemQuantity(
            shoppingBagRepository = get(ShoppingBagRepository::class),
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class),
            addProductInfoToCart = get(AddProductInfoToCart::class)
        )
    }
    factory {
        UpdateItemSize(
            shoppingBagRepository = get(ShoppingBagRepository::class),
            cartContainerStateObserver = get(CartContainerStateObserver::class),
            cartContainerStateModifier = get(CartContainerStateModifier::class),
            userDefaultsManager = get(UserDefaultsManagerInterface::class),
            addProductInfoToCart = get(AddProductInfoToCart::class)
        )
    }
    // The only definition using a positional argument. Adding a constructor parameter before this
    // one would silently shift the binding if the types match, so named arguments are safer when
    // extending it.
    factory {
        UpdatePendingPromoCode(get(PendingPromoCodeStateModifier::class))
    }
}
