/*
 * Redux-style middleware that reports selected store actions to the injected Tracker and then
 * hands every action unchanged to the next handler. Init additionally dispatches
 * SetMarketingCodeSent(false), which is issued before Init itself reaches next.
 */
package com.galvitor.ui.tracking

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.Init
import com.galvitor.android.modules.redux.SetMarketingCodeSent
import com.galvitor.android.modules.redux.cart.AddToWishlist
import com.galvitor.android.modules.redux.cart.RemoveItem
import com.galvitor.android.modules.redux.user.SetCustomerUrn
import com.galvitor.data.models.trackers.Tracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdobeMiddleware : KoinComponent {

    private val tracker: Tracker by inject()

    fun adobeMiddleware(
        fashionState: FashionState,
        action: Action,
        dispatch: (Action) -> Unit,
        next: (FashionState, Action, (Action) -> Unit) -> Action
    ): Action {
        // Side effects run before next is called; actions of any other type fall through with no
        // effect.
        when (action) {
            is Init -> dispatch(SetMarketingCodeSent(false))
            is SetCustomerUrn -> {
                // Blank URNs, empty or whitespace-only, are not sent as customer IDs.
                if (action.urn.isNotBlank()) tracker.setCustomerID(action.urn)
            }
            is AddToWishlist -> tracker.trackAddToWishList(action.source, action.productCode)
            is RemoveItem -> tracker.trackRemoveFromCart(
                action.productCode,
                action.quantity,
                action.price
            )
        }
        // Returns whatever the downstream chain returns, so no action is dropped or replaced here.
        return next(fashionState, action, dispatch)
    }
}
