/*
 * Renders one swipeable shopping-bag product row with its edit-mode actions and two confirmation
 * dialogs. ProductComposable wraps the row content in SwipeToDismiss, whose state starts from and
 * follows product.dismissValue; a swipe only settles if the onProductDismissed callback agrees.
 * ProductContentComposable lays out the image, the details, and the edit-mode wishlist and remove
 * actions with the price. Every tap is forwarded to a caller-supplied callback together with the
 * product, so apart from the dismiss state these composables keep no state of their own. The swipe
 * distance needed for each direction comes from getFractionalThreshold.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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

import com.galvitor.android.R
import com.galvitor.data.models.listings.ProductSize
import com.galvitor.ui.compose.DividerComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.compose.image.NetworkImageComposable
import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.utilities.ProductImageHelper

/**
 * Fraction of the row width that a start-to-end swipe must pass before it settles;
 * getFractionalThreshold returns it for StartToEnd.
 */
private const val MOVE_TO_WISHLIST_THRESHOLD = 0.3f
/**
 * Fraction used for the end-to-start direction, so that swipe settles after a shorter drag than
 * the start-to-end one.
 */
private const val REMOVE_ITEM_THRESHOLD = 0.2f
/**
 * Used for both width and height of the image box, giving a square; the X_SMALL vertical padding
 * is applied inside these 112dp.
 */
private val PRODUCT_IMAGE_SIZE = 112.dp

/**
 * Draws the swipeable row, a divider under it, and both dialog composables. The dialogs are called
 * unconditionally with the product on every composition, so whether they show rests with those
 * composables and the product's state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductComposable(
    product: ProductListItem,
    isInEditMode: Boolean,
    notEligibleForDiscount: Boolean,
    onImageTapped: (Context, String) -> Unit,
    onQuantityExpanded: (ProductListItem) -> Unit,
    onQuantityCollapsed: (ProductListItem) -> Unit,
    onQuantitySelected: (ProductListItem, Int) -> Unit,
    onSizeExpanded: (ProductListItem) -> Unit,
    onSizeCollapsed: (ProductListItem) -> Unit,
    onSizeSelected: (ProductListItem, ProductSize) -> Unit,
    onProductDismissed: (DismissValue, ProductListItem) -> Boolean,
    onRemoveItem: (ProductListItem) -> Unit,
    onRemoveItemDialogConfirmed: (ProductListItem) -> Unit,
    onRemoveItemDialogDismissed: (ProductListItem) -> Unit,
    onMoveToWishlist: (ProductListItem) -> Unit,
    onItemTapped: (ProductListItem) -> Unit,
    onMoveToWishlistDialogConfirmed: (ProductListItem) -> Unit,
    onMoveToWishlistDialogDismissed: (ProductListItem) -> Unit,
    onMoveToWishlistFromRemoveDialog: (ProductListItem) -> Unit
) {
    // A target of Default is refused here. Any other target is passed to onProductDismissed, whose
    // Boolean decides whether the swipe sticks. Starting from product.dismissValue means a
    // recreated row opens in the item's recorded swipe state rather than always centred.
    val dismissState = rememberDismissState(
        initialValue = product.dismissValue,
        confirmStateChange = {
            if (it == DismissValue.Default) false else onProductDismissed(it, product)
        }
    )
    // Keeps the swipe state in step with the model: when dismissValue returns to Default the row
    // is put back, otherwise it is driven to the recorded value. Each effect is keyed on
    // dismissValue, so it reruns only when that value changes.
    if (product.dismissValue == DismissValue.Default) {
        LaunchedEffect(product.dismissValue) {
            // Brings the row back to Default when the model reports it as no longer dismissed.
            dismissState.reset()
        }
    } else {
        LaunchedEffect(product.dismissValue) {
            dismissState.animateTo(product.dismissValue)
        }
    }
    // The background receives the same dismissState as the content, and thresholds are chosen per
    // swipe direction by getFractionalThreshold.
    SwipeToDismiss(
        state = dismissState,
        dismissThresholds = { direction -> getFractionalThreshold(direction) },
        background = { ProductSwipeBackground(dismissState) },
        dismissContent = {
            ProductContentComposable(
                onItemTapped = onItemTapped,
                product = product,
                isInEditMode = isInEditMode,
                notEligibleForDiscount = notEligibleForDiscount,
                onImageTapped = onImageTapped,
                onQuantityExpanded = onQuantityExpanded,
                onQuantityCollapsed = onQuantityCollapsed,
                onQuantitySelected = onQuantitySelected,
                onSizeExpanded = onSizeExpanded,
                onSizeCollapsed = onSizeCollapsed,
                onSizeSelected = onSizeSelected,
                onMoveToWishlist = onMoveToWishlist,
                onRemoveItem = onRemoveItem
            )
        }
    )
    // Placed outside SwipeToDismiss, so the divider stays put while the row is dragged.
    DividerComposable()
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
 * A Box stacks the content Column under the price, which appears only in edit mode. The surface
 * background keeps the swipe background hidden until the content is dragged aside.
 */
@Composable
private fun ProductContentComposable(
    product: ProductListItem,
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
    onRemoveItem: (ProductListItem) -> Unit
) {
    // The end padding applies to the whole Box, the price included.
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface)
        .clickable {
            // Fires for taps on the row that inner clickables such as the image and the action
            // rows do not take.
            onItemTapped.invoke(product)
        }
        .padding(end = Dimensions.XX_LARGE)) {
        Column {
            Row {
                // The image receives only product.baseCode, which is used both for its URL and for
                // the tap callback.
                ProductImage(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(PRODUCT_IMAGE_SIZE)
                        .height(PRODUCT_IMAGE_SIZE)
                        .padding(vertical = Dimensions.X_SMALL),
                    productCode = product.baseCode,
                    onImageTapped = onImageTapped
                )
                // weight(1f) gives the details all the width left after the 112dp image. The
                // expand and collapse lambdas bind this row's product, while the select lambdas
                // pass on whichever product the details composable reports.
                ProductDetailsComposable(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = Dimensions.SMALL)
                        .align(Alignment.CenterVertically),
                    product = product,
                    isInEditMode = isInEditMode,
                    notEligibleForDiscount = notEligibleForDiscount,
                    onQuantityExpanded = { onQuantityExpanded.invoke(product) },
                    onQuantityCollapsed = { onQuantityCollapsed.invoke(product) },
                    onQuantitySelected = { selectedProduct, quantity ->
                        onQuantitySelected.invoke(selectedProduct, quantity)
                    },
                    onSizeExpanded = { onSizeExpanded.invoke(product) },
                    onSizeCollapsed = { onSizeCollapsed.invoke(product) },
                    onSizeSelected = { selectedProduct, newSize: ProductSize ->
                        onSizeSelected.invoke(selectedProduct, newSize)
                    }
                )
            }
            // The wishlist and remove actions slide in and out together with edit mode.
            AnimatedVisibility(visible = isInEditMode) {
                Row(modifier = Modifier.padding(start = Dimensions.XX_LARGE)) {
                    MoveToWishlistComposable(product, onMoveToWishlist)
                    RemoveItemComposable(product, onRemoveItem)
                }
            }
        }
        // Shown only in edit mode, pinned to the Box's bottom-end corner and lifted by NORMAL
        // padding.
        if (isInEditMode) {
            ProductPrice(
                modifier = Modifier
                    .padding(bottom = Dimensions.NORMAL)
                    .align(Alignment.BottomEnd),
                price = product.price
            )
        }
    }
}

@Composable
private fun MoveToWishlistComposable(
    product: ProductListItem,
    onMoveToWishlist: (ProductListItem) -> Unit
) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(
        modifier = Modifier
            .clickable {
                onMoveToWishlist.invoke(product)
            }
            .padding(end = Dimensions.NORMAL, bottom = Dimensions.NORMAL)
    ) {
        // Decorative icon, since the text beside it carries the meaning. size(20.dp) followed by
        // end padding of 5dp leaves a 15dp-wide glyph with a gap before the label.
        Icon(
            painter = painterResource(id = R.drawable.ic_wishlist),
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

@Composable
private fun ProductImage(
    modifier: Modifier,
    productCode: String,
    onImageTapped: (Context, String) -> Unit
) {
    // Read during composition because the click lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    Box(modifier = modifier.clickable {
        onImageTapped.invoke(context, productCode)
    }) {
        NetworkImageComposable(
            ProductImageHelper.generateMediumImageUrl(productCode),
            Modifier.align(Alignment.Center),
            null
        )
    }
}

@Composable
private fun RemoveItemComposable(
    product: ProductListItem,
    onRemoveItem: (ProductListItem) -> Unit
) {
    // As with the wishlist action, clickable before padding makes the whole padded area tappable.
    Row(
        Modifier
            .clickable {
                onRemoveItem.invoke(product)
            }
            .padding(start = Dimensions.NORMAL, end = Dimensions.NORMAL, bottom = Dimensions.NORMAL)
    ) {
        // Same 20dp icon with 5dp end padding as the wishlist action, so the two actions line up.
        Icon(
            painter = painterResource(id = R.drawable.ic_clear),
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
 * Maps a swipe direction to the fraction of row width it must pass. For a row 400px wide,
 * start-to-end must be dragged past 120px (0.3) and end-to-start past 80px (0.2).
 */
@OptIn(ExperimentalMaterialApi::class)
private fun getFractionalThreshold(direction: DismissDirection): FractionalThreshold = when (direction) {
    DismissDirection.StartToEnd -> FractionalThreshold(MOVE_TO_WISHLIST_THRESHOLD)
    DismissDirection.EndToStart -> FractionalThreshold(REMOVE_ITEM_THRESHOLD)
    else -> FractionalThreshold(0f)
}
