/*
 * Renders one shopping-bag row: a swipe-to-dismiss wrapper around the product's image and details,
 * followed by a divider and the remove and move-to-wishlist dialogs. The swipe state starts from
 * product.dismissValue, and a keyed LaunchedEffect keeps it matched to that value whenever the
 * caller changes it. A finished swipe toward a non-default value is offered to onProductDismissed,
 * and its Boolean decides whether the row stays dismissed. In edit mode the row also shows
 * wishlist and remove actions and the price. This file holds no state of its own: every user
 * action goes out through a callback together with the ProductListItem it concerns.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galvitor.core.models.listings.ProductSize
import com.galvitor.core.ui.compose.DividerComposable
import com.galvitor.core.ui.compose.image.NetworkImageComposable
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.core.ui.utilities.ProductImageHelper
import com.galvitor.shoppingbag.feature.R
import com.galvitor.shoppingbag.feature.ui.models.ProductListItem

/**
 * These are fractions of the row's swipe travel that a drag must pass to settle dismissed;
 * getFractionalThreshold picks one for each direction.
 */
private const val MOVE_TO_WISHLIST_THRESHOLD = 0.3f
private const val REMOVE_ITEM_THRESHOLD = 0.2f

/**
 * This is the side of the square product image; the details column gets whatever width is left
 * beside it.
 */
private val PRODUCT_IMAGE_SIZE = 112.dp

@ExperimentalMaterialApi
@Composable
fun ProductComposable(
    product: ProductListItem,
    isInEditMode: Boolean,
    notEligibleForDiscount: Boolean,
    onImageTapped: (Context, String) -> Unit,
    onQuantityExpanded: (ProductListItem) -> Unit,
    onQuantityCollapsed: (ProductListItem) -> Unit,
    onQuantitySelected: (ProductListItem, newQuantity: Int) -> Unit,
    onSizeExpanded: (ProductListItem) -> Unit,
    onSizeCollapsed: (ProductListItem) -> Unit,
    onSizeSelected: (ProductListItem, newSize: ProductSize) -> Unit,
    onProductDismissed: (dismissValue: DismissValue, product: ProductListItem) -> Boolean,
    onRemoveItem: (ProductListItem) -> Unit,
    onRemoveItemDialogConfirmed: (ProductListItem) -> Unit,
    onRemoveItemDialogDismissed: (ProductListItem) -> Unit,
    onMoveToWishlist: (ProductListItem) -> Unit,
    onItemTapped: (ProductListItem) -> Unit,
    onMoveToWishlistDialogConfirmed: (ProductListItem) -> Unit,
    onMoveToWishlistDialogDismissed: (ProductListItem) -> Unit,
    onMoveToWishlistFromRemoveDialog: (ProductListItem) -> Unit
) {
    // The state is seeded with the model's current value so a row that is recomposed keeps its
    // swiped position. The library uses the lambda's result to let a swipe settle or to spring it
    // back. Only targets other than Default go to the caller; a move toward Default is refused
    // here.
    val state = rememberDismissState(product.dismissValue) { toValue ->
        if (toValue != DismissValue.Default) {
            // The caller decides. For example, an EndToStart swipe passing 20% arrives as
            // DismissedToStart. Returning true leaves the row swiped, and false sends it back.
            onProductDismissed.invoke(toValue, product)
        } else {
            false
        }
    }

    // Both effects are keyed on dismissValue, so they run again each time the caller changes it.
    // Setting it back to Default animates the row back into place.
    if (product.dismissValue == DismissValue.Default) {
        LaunchedEffect(product.dismissValue) {
            state.reset()
        }
    } else {
        // A non-default value set by the model, not by a gesture, is animated to here, so the
        // row's position always follows the model.
        LaunchedEffect(product.dismissValue) {
            state.animateTo(product.dismissValue)
        }
    }

    // Thresholds are asked for per direction, so the two swipe directions need different drag
    // distances.
    SwipeToDismiss(
        state = state,
        dismissThresholds = { direction ->
            getFractionalThreshold(direction)
        },
        background = {
            ProductSwipeBackground(state)
        },
        dismissContent = {
            ProductContentComposable(
                product,
                isInEditMode,
                notEligibleForDiscount,
                onItemTapped,
                onImageTapped,
                onQuantityExpanded,
                onQuantityCollapsed,
                onQuantitySelected,
                onSizeExpanded,
                onSizeCollapsed,
                onSizeSelected,
                onMoveToWishlist,
                onRemoveItem
            )
        }
    )

    // The divider is outside SwipeToDismiss, so it stays in place while the row slides.
    DividerComposable()

    // Both dialogs are composed on every pass with the product and their own callbacks; this
    // function passes them no visibility flag.
    RemoveItemDialogComposable(
        product,
        onRemoveItemDialogConfirmed,
        onRemoveItemDialogDismissed,
        onMoveToWishlistFromRemoveDialog
    )

    MoveToWishlistDialogComposable(
        product,
        onMoveToWishlistDialogConfirmed,
        onMoveToWishlistDialogDismissed
    )

}

/**
 * Draws the product image in a tappable box and reports the tap with the Context and the product
 * code.
 */
@Composable
private fun ProductImage(modifier: Modifier,
                         productCode: String,
                         onImageTapped: (Context, String) -> Unit) {

    // The Context is read here because the clickable lambda is not a composable scope and cannot
    // read LocalContext.
    val context = LocalContext.current

    Box(modifier = modifier.clickable { onImageTapped.invoke(context, productCode) },
        contentAlignment = Alignment.TopStart) {

        // The image URL is derived from the product code alone, at medium size.
        NetworkImageComposable(ProductImageHelper.generateMediumImageUrl(productCode),
            Modifier.align(Alignment.Center),
            null)
    }
}

/**
 * Draws the row's visible content. Its opaque surface background hides ProductSwipeBackground
 * until the row is dragged aside.
 */
@Composable
private fun ProductContentComposable(item: ProductListItem,
                                     isInEditMode: Boolean,
                                     notEligibleForDiscount: Boolean,
                                     onItemTapped: (ProductListItem) -> Unit,
                                     onImageTapped: (Context, String) -> Unit,
                                     onQuantityExpanded: (ProductListItem) -> Unit,
                                     onQuantityCollapsed: (ProductListItem) -> Unit,
                                     onQuantitySelected: (ProductListItem, Int) -> Unit,
                                     onSizeExpanded: (ProductListItem) -> Unit,
                                     onSizeCollapsed: (ProductListItem) -> Unit,
                                     onSizeSelected: (ProductListItem, ProductSize) -> Unit,
                                     onMoveToWishlist: (ProductListItem) -> Unit,
                                     onRemoveItem: (ProductListItem) -> Unit) {
    // clickable comes before padding, so the reserved end padding is part of the tap area too.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface)
            .clickable {
                onItemTapped.invoke(item)
            }
            .padding(
                end = Dimensions.XX_LARGE
            ),
        contentAlignment = Alignment.TopStart) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The image is keyed by baseCode, not by any size- or variant-specific code.
                    ProductImage(
                        Modifier
                            .align(Alignment.CenterVertically)
                            .width(PRODUCT_IMAGE_SIZE)
                            .height(PRODUCT_IMAGE_SIZE)
                            .padding(vertical = Dimensions.X_SMALL),
                        item.baseCode,
                        onImageTapped
                    )

                    // The expand and collapse lambdas bind this item, while the select lambdas
                    // pass on whichever item the details composable hands back.
                    ProductDetailsComposable(
                        Modifier
                            .weight(1f)
                            .padding(vertical = Dimensions.SMALL)
                            .align(Alignment.CenterVertically),
                        item,
                        isInEditMode,
                        notEligibleForDiscount,
                        { onQuantityExpanded.invoke(item) },
                        { onQuantityCollapsed.invoke(item) },
                        { selectedItem, quantity -> onQuantitySelected.invoke(selectedItem, quantity) },
                        { onSizeExpanded.invoke(item) },
                        { onSizeCollapsed.invoke(item) },
                        { selectedItem, size -> onSizeSelected.invoke(selectedItem, size) })

                }

                // The edit actions slide in and out with edit mode, and they take no space when
                // hidden.
                AnimatedVisibility(visible = isInEditMode) {

                    Row(
                        modifier = Modifier.padding(start = Dimensions.XX_LARGE),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        MoveToWishlistComposable(item, onMoveToWishlist)
                        RemoveItemComposable(item, onRemoveItem)
                    }
                }
            }

            // The price is drawn at the Box's bottom-end, on top of the column, and it appears
            // without animation, unlike the actions above.
            if (isInEditMode) {
                ProductPrice(
                    Modifier
                        .padding(bottom = Dimensions.NORMAL)
                        .align(Alignment.BottomEnd),
                    item.price
                )
            }
        }
}

/**
 * Tapping anywhere in the icon-and-label row, including its padding, reports the item for moving
 * to the wishlist.
 */
@Composable
private fun MoveToWishlistComposable(item: ProductListItem, onMoveToWishlist: (ProductListItem) -> Unit) {
    Row(
        modifier = Modifier
            .clickable {
                onMoveToWishlist.invoke(item)
            }
            .padding(
                end = Dimensions.NORMAL,
                bottom = Dimensions.NORMAL
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // A null contentDescription leaves the icon unannounced, and the Text beside it gives the
        // label.
        Icon(
            painterResource(R.drawable.ic_wishlist),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(end = 5.dp)
                .align(Alignment.CenterVertically)
        )

        Text(
            text = localisedStringResource(R.string.move_to_wishlist),
            modifier = Modifier.align(Alignment.CenterVertically),
            style = MaterialTheme.typography.body2
        )

    }
}

/**
 * Like MoveToWishlistComposable, but with start padding as well, which spaces it from the wishlist
 * action on its left.
 */
@Composable
private fun RemoveItemComposable(item: ProductListItem, onRemoveItem: (ProductListItem) -> Unit) {
    Row(
        modifier = Modifier
            .clickable {
                onRemoveItem.invoke(item)
            }
            .padding(
                start = Dimensions.NORMAL,
                end = Dimensions.NORMAL,
                bottom = Dimensions.NORMAL
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painterResource(R.drawable.ic_clear),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(end = 5.dp)
                .align(Alignment.CenterVertically)
        )

        Text(
            text = localisedStringResource(R.string.remove),
            modifier = Modifier.align(Alignment.CenterVertically),
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Maps a swipe direction to its threshold. StartToEnd gives 0.3 and EndToStart gives 0.2, so on a
 * 400 px row a remove swipe settles after 80 px, while a wishlist swipe needs 120 px when judged
 * by distance alone. Any other value yields 0.
 */
@ExperimentalMaterialApi
internal fun getFractionalThreshold(direction: DismissDirection): FractionalThreshold {
    val fraction = when (direction) {
        DismissDirection.StartToEnd -> MOVE_TO_WISHLIST_THRESHOLD
        DismissDirection.EndToStart -> REMOVE_ITEM_THRESHOLD
        else -> 0f
    }

    return FractionalThreshold(fraction)
}
