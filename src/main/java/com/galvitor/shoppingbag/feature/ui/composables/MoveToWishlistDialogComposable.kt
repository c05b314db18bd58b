/*
 * Shows the shared confirm-or-cancel dialog that asks about moving a product to the wishlist, and
 * hands that same product back to whichever callback the user picks.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.compose.runtime.Composable

import com.galvitor.core.ui.compose.DialogComposable
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.shoppingbag.feature.R
import com.galvitor.shoppingbag.feature.ui.models.ProductListItem

@Composable
internal fun MoveToWishlistDialogComposable(
    product: ProductListItem,
    onMoveToWishlistDialogConfirmed: (ProductListItem) -> Unit,
    onMoveToWishlistDialogDismissed: (ProductListItem) -> Unit
) {
    // Whether the dialog shows depends only on the item's showMoveConfirmation flag, because this
    // function keeps no state of its own.
    DialogComposable(
        showDialog = product.showMoveConfirmation,
        stringId = localisedStringResource(R.string.move_to_wishlist_dialog_body),
        onCancelDialog = { onMoveToWishlistDialogDismissed(product) },
        cancelString = localisedStringResource(R.string.cancel),
        onConfirmDialog = { onMoveToWishlistDialogConfirmed(product) },
        confirmString = localisedStringResource(R.string.move)
    )
}
