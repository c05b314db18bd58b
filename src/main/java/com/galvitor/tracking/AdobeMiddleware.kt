/*
 * Redux middleware that reports selected actions to the injected Tracker and then hands every
 * action on to next. On Init it dispatches SetMarketingCodeSent(false). A non-blank customer URN
 * becomes the tracker's customer ID. Wishlist additions and cart item removals are tracked with
 * the action's own fields. Other actions pass through with no side effect.
 */
package com.galvitor.tracking

import com.galvitor.redux.Action
import com.galvitor.redux.FashionState
import com.galvitor.redux.Init
import com.galvitor.redux.SetMarketingCodeSent
import com.galvitor.redux.cart.AddToWishlist
import com.galvitor.redux.cart.RemoveItem
import com.galvitor.redux.user.SetCustomerUrn
import com.galvitor.tracking.trackers.Tracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdobeMiddleware: KoinComponent {
    private val tracker: Tracker by inject()

    fun adobeMiddleware(
        fashionState: FashionState,
        action: Action,
        dispatch: (Action) -> Unit,
        next: (FashionState, Action, (Action) -> Unit) -> Action

    ): Action {
        when (action) {
            is Init -> dispatch(SetMarketingCodeSent(false))
            is SetCustomerUrn -> if (action.urn.isNotBlank()) {
                tracker.setCustomerID(action.urn)
            }
            is AddToWishlist -> {
                tracker.trackAddToWishList(action.source, action.productCode)
            }
            is RemoveItem -> tracker.trackRemoveFromCart(
                action.productCode,
                action.quantity,
                action.price
            )
        }
        // Tracking happens before this call, and every branch reaches it. The action that next
        // returns is passed back unchanged.
        return next(fashionState, action, dispatch)
    }
}
