/*
 * Lists shopping bag failures, each tied to the string resource id of its user message.
 */
package com.galvitor.ui.shoppingbag.viewmodel

import com.galvitor.android.R

enum class ShoppingBagError(val errorStringId: Int) {
    UNAUTHENTICATED(R.string.unauthenticated_move_to_wishlist_error),
    MOVE_TO_WISHLIST(R.string.move_to_wishlist_error),
    REMOVE_ITEM(R.string.remove_item_error)
}
