/*
 * Asks the user to confirm removing a bag item, offering cancel, remove and a third option to move
 * the item to the wishlist instead. Whether the dialog is shown comes from the product's
 * showRemoveConfirmation flag, and every callback is handed the same product. The caller therefore
 * decides what each action does and changes the flag, since nothing is remembered here.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import androidx.compose.foundation.clickable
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
import com.galvitor.android.R
import com.galvitor.ui.compose.DialogComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.theme.Dimensions

@Composable
fun RemoveItemDialogComposable(
    product: ProductListItem,
    onRemoveItemDialogConfirmed: (ProductListItem) -> Unit,
    onRemoveItemDialogDismissed: (ProductListItem) -> Unit,
    onMoveToWishlist: (ProductListItem) -> Unit
) {
    DialogComposable(
        showDialog = product.showRemoveConfirmation,
        bodyText = localisedStringResource(R.string.remove_item_dialog_body),
        onDismissed = { onRemoveItemDialogDismissed.invoke(product) },
        dismissButtonText = localisedStringResource(R.string.cancel),
        onConfirmed = { onRemoveItemDialogConfirmed.invoke(product) },
        confirmButtonText = localisedStringResource(R.string.remove)
    ) {
        // The whole row is the tap target, so tapping either the icon or the label calls
        // onMoveToWishlist.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clickable { onMoveToWishlist.invoke(product) }
                .padding(Dimensions.NORMAL)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_wishlist),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 5.dp, bottom = 1.dp)
            )
            Text(
                text = localisedStringResource(R.string.move_to_wishlist),
                style = MaterialTheme.typography.body1
            )
        }
    }
}
