/*
 * Shows a confirmation dialog for removing an item from the bag, built on the shared
 * DialogComposable, with an extra clickable row that offers to move the item to the wishlist
 * instead. Whether the dialog is shown depends only on the product's showRemoveConfirmation flag.
 * The caller must therefore update that flag through the callbacks. Every callback receives the
 * same product, so the caller can tell which item the user acted on.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.galvitor.core.ui.compose.DialogComposable
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.shoppingbag.feature.R
import com.galvitor.shoppingbag.feature.ui.models.ProductListItem

@Composable
fun RemoveItemDialogComposable(
    product: ProductListItem,
    onRemoveItemDialogConfirmed: (ProductListItem) -> Unit,
    onRemoveItemDialogDismissed: (ProductListItem) -> Unit,
    onMoveToWishlist: (ProductListItem) -> Unit,
) {
    // The accept and dismiss lambdas only pass the product on. This function never changes
    // showRemoveConfirmation itself.
    DialogComposable(
        isShown = product.showRemoveConfirmation,
        body = localisedStringResource(R.string.remove_item_dialog_body),
        dismissText = localisedStringResource(R.string.cancel),
        onDismissed = { onRemoveItemDialogDismissed(product) },
        acceptText = localisedStringResource(R.string.remove),
        onAccepted = { onRemoveItemDialogConfirmed(product) },
        extraComposable = {
            Row(
                modifier = Modifier
                    .clickable {
                        // Moving to the wishlist is a separate callback from accept and dismiss,
                        // so the caller decides whether it also hides the dialog.
                        onMoveToWishlist(product)
                    }
                    .padding(Dimensions.NORMAL),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The padding is applied inside the fixed 20dp size, so the image is drawn in 15dp
                // by 19dp. That nudges it left and up next to the text. The content description is
                // null because the adjacent text carries the meaning.
                Icon(
                    painter = painterResource(id = R.drawable.ic_wishlist),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .padding(end = 5.dp, bottom = 1.dp)
                )
                Text(
                    text = localisedStringResource(R.string.move_to_wishlist),
                    style = MaterialTheme.typography.body1,
                )
            }
        }
    )
}
