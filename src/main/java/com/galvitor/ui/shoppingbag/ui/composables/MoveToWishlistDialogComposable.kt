/*
 * Builds the confirmation dialog for moving a bag item to the wishlist, with cancel and move
 * buttons. Both callbacks receive the product the dialog was built for, so the caller knows which
 * item to act on.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import androidx.compose.runtime.Composable
import com.galvitor.android.R
import com.galvitor.ui.compose.DialogComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.shoppingbag.ui.models.ProductListItem

@Composable
fun MoveToWishlistDialogComposable(
    product: ProductListItem,
    onMoveToWishlistDialogConfirmed: (ProductListItem) -> Unit,
    onMoveToWishlistDialogDismissed: (ProductListItem) -> Unit
) {
    // Visibility follows the item's showMoveConfirmation flag rather than local state, so the
    // caller opens or closes the dialog by updating the item.
    DialogComposable(
        showDialog = product.showMoveConfirmation,
        bodyText = localisedStringResource(R.string.move_to_wishlist_dialog_body),
        onDismissed = { onMoveToWishlistDialogDismissed(product) },
        dismissButtonText = localisedStringResource(R.string.cancel),
        onConfirmed = { onMoveToWishlistDialogConfirmed(product) },
        confirmButtonText = localisedStringResource(R.string.move)
    )
}
