/*
 * Lists the shopping-bag failure kinds, each carrying the string resource id a screen resolves to
 * show that failure's error text.
 */
package com.galvitor.shoppingbag.feature.viewmodel

import androidx.annotation.StringRes
import com.galvitor.shoppingbag.feature.R

enum class ShoppingBagError(@StringRes val errorStringId: Int) {
    UNAUTHENTICATED(R.string.unauthenticated_move_to_wishlist_error),
    MOVE_TO_WISHLIST(R.string.move_to_wishlist_error),
    REMOVE_ITEM(R.string.remove_item_error)
}
