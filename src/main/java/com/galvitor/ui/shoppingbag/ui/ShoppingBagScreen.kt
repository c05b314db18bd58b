/*
 * Renders the shopping bag screen in Compose. It reads flags from ShoppingBagViewModel to pick one
 * of three layouts: a loading view, an empty-bag view or a scrollable product list. Errors and
 * finished cart actions are shown through the shared SnackbarHostState, and each snackbar's
 * dismissal calls back into the view model so the error or pending feedback is cleared. Every
 * layout puts the campaign message at the top and routes help links to HelpViewModel. Subtotals
 * from SubtotalsViewModel appear only in the product list.
 */
package com.galvitor.ui.shoppingbag.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvitor.android.R
import com.galvitor.android.modules.state.containers.CartContainerStateId
import com.galvitor.ui.ShowSnackbar
import com.galvitor.ui.campaign.view.CampaignMessageComposable
import com.galvitor.ui.compose.DividerComposable
import com.galvitor.ui.compose.LoadingSpinner
import com.galvitor.ui.compose.SegueComposable
import com.galvitor.ui.compose.button.ButtonComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.shoppingbag.ui.composables.HelpComposable
import com.galvitor.ui.shoppingbag.ui.composables.ProductComposable
import com.galvitor.ui.shoppingbag.viewmodel.HelpViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import com.galvitor.ui.shoppingbag.viewmodel.SubtotalsViewModel
import com.galvitor.ui.theme.Dimensions

@Composable
internal fun ShoppingBagScreen(
    shoppingBagViewModel: ShoppingBagViewModel,
    subtotalsViewModel: SubtotalsViewModel,
    helpViewModel: HelpViewModel,
    snackbarHostState: SnackbarHostState,
) {
    // While the view model holds an error, its localised message is shown as a snackbar, and
    // dismissing it calls resetError to clear that error.
    shoppingBagViewModel.error?.let { error ->
        snackbarHostState.ShowSnackbar(
            message = localisedStringResource(error.errorStringId),
            onDismissed = shoppingBagViewModel::resetError
        )
    }

    Column(
        modifier = if (shoppingBagViewModel.productsLoading || shoppingBagViewModel.cartIsEmpty) {
            Modifier.verticalScroll(rememberScrollState())
        } else {
            Modifier
        }
    ) {
        // Branch order matters: loading is checked first, so if productsLoading and cartIsEmpty
        // are both true, the spinner is shown rather than the empty bag.
        when {
            shoppingBagViewModel.productsLoading -> {
                LoadingComposable(helpViewModel = helpViewModel)
            }
            shoppingBagViewModel.cartIsEmpty -> {
                EmptyComposable(
                    shoppingBagViewModel = shoppingBagViewModel,
                    helpViewModel = helpViewModel
                )
            }
            else -> {
                // weight(1F) gives the lazy list the Column's remaining height, so it gets bounded
                // constraints and scrolls on its own.
                ProductsComposable(
                    modifier = Modifier.weight(1F),
                    shoppingBagViewModel = shoppingBagViewModel,
                    subtotalsViewModel = subtotalsViewModel,
                    helpViewModel = helpViewModel
                )
            }
        }
    }

    shoppingBagViewModel.pendingSuccessFeedback?.let { feedback ->
        val context = LocalContext.current
        SuccessFeedback(
            id = feedback,
            onDismissed = {
                shoppingBagViewModel.successFeedbackProvided()
            },
            onActionPerformed = {
                shoppingBagViewModel.viewWishlist(context)
            },
            snackbarHostState = snackbarHostState
        )
    }
}

/**
 * Loading layout: the campaign message, then a spinner fixed at 100dp tall, then the help links.
 */
@Composable
private fun LoadingComposable(helpViewModel: HelpViewModel) {
    ShoppingBagCampaignMessageComposable()

    LoadingSpinner(
        modifier = Modifier
            .height(100.dp)
    )

    HelpComposable(
        onDelivery = helpViewModel::deliveryClicked,
        onReturns = helpViewModel::returnsClicked,
        onContact = helpViewModel::contactClicked
    )
}

/**
 * Empty-bag layout: the campaign message, the empty-bag prompt with its call-to-action button,
 * then the help links.
 */
@Composable
private fun EmptyComposable(
    shoppingBagViewModel: ShoppingBagViewModel,
    helpViewModel: HelpViewModel
) {
    ShoppingBagCampaignMessageComposable()

    // The Context is read while composing so the click lambda can pass it to
    // onEmptyShoppingBagCtaClicked later.
    val context = LocalContext.current
    EmptyShoppingBag(
        onCtaClicked = {
            shoppingBagViewModel.onEmptyShoppingBagCtaClicked(context)
        }
    )

    HelpComposable(
        onDelivery = helpViewModel::deliveryClicked,
        onReturns = helpViewModel::returnsClicked,
        onContact = helpViewModel::contactClicked
    )
}

/**
 * Builds a single lazy list: a campaign-message header, one row per product keyed by listKey so
 * row state follows the product when items are removed or reordered, then one footer item.
 */
@Composable
private fun ProductsComposable(
    modifier: Modifier,
    shoppingBagViewModel: ShoppingBagViewModel,
    subtotalsViewModel: SubtotalsViewModel,
    helpViewModel: HelpViewModel,
) {
    LazyColumn(modifier = modifier,
            state = rememberLazyListState(),
            content = {

                item {
                    ShoppingBagCampaignMessageComposable()
                }

                itemsIndexed(
                    items = shoppingBagViewModel.products,
                    key = { _, item -> item.listKey }
                ) { index, item ->
                    val isInEditMode by derivedStateOf { index == shoppingBagViewModel.editModeIndex }
                    // Set only when the bag has a discount and this item's discount is empty. For
                    // example, hasDiscountApplied true and an empty item discount gives true,
                    // while with no bag discount it is false for every item.
                    val notEligibleForDiscount = shoppingBagViewModel.hasDiscountApplied && item.discount.isEmpty()
                    // A row is in edit mode only when its index equals editModeIndex. Every row
                    // action is forwarded unchanged to the matching ShoppingBagViewModel method.
                    ProductComposable(
                        product = item,
                        isInEditMode = isInEditMode,
                        notEligibleForDiscount = notEligibleForDiscount,
                        onImageTapped = shoppingBagViewModel::onProductClicked,
                        onQuantityExpanded = shoppingBagViewModel::onQuantityExpanded,
                        onQuantityCollapsed = shoppingBagViewModel::onQuantityCollapsed,
                        onQuantitySelected = shoppingBagViewModel::onQuantitySelected,
                        onSizeExpanded = shoppingBagViewModel::onSizeExpanded,
                        onSizeCollapsed = shoppingBagViewModel::onSizeCollapsed,
                        onSizeSelected = shoppingBagViewModel::onSizeSelected,
                        onProductDismissed = shoppingBagViewModel::onProductDismissed,
                        onRemoveItem = shoppingBagViewModel::onRemoveItem,
                        onRemoveItemDialogConfirmed = shoppingBagViewModel::onRemoveItemDialogConfirmed,
                        onRemoveItemDialogDismissed = shoppingBagViewModel::onRemoveItemDialogDismissed,
                        onMoveToWishlist = shoppingBagViewModel::onMoveToWishlist,
                        onItemTapped = shoppingBagViewModel::onItemTapped,
                        onMoveToWishlistDialogConfirmed = shoppingBagViewModel::onMoveToWishlistDialogConfirmed,
                        onMoveToWishlistDialogDismissed = shoppingBagViewModel::onMoveToWishlistDialogDismissed,
                        onMoveToWishlistFromRemoveDialog = shoppingBagViewModel::onMoveToWishlistFromRemoveDialog
                    )
                }

                item {
                    // The footer is one lazy item holding the loyalty call-to-action, a divider,
                    // the subtotals, the help links and a spacer, so they scroll together after
                    // the last product.
                    SegueComposable(
                        text = localisedStringResource(shoppingBagViewModel.loyaltyCta),
                        onClick = shoppingBagViewModel::onLoyaltyCtaClicked
                    )
                    DividerComposable()
                    SubtotalsComposable(
                        viewModel = subtotalsViewModel
                    )
                    HelpComposable(
                        onDelivery = helpViewModel::deliveryClicked,
                        onReturns = helpViewModel::returnsClicked,
                        onContact = helpViewModel::contactClicked
                    )
                    // Adds 80dp of blank, full-width space at the very end of the list, below the
                    // help links.
                    Spacer(
                        modifier = Modifier
                            .height(80.dp)
                            .fillMaxWidth()
                    )
                }
            }
        )
    }

/**
 * Centered message and a full-width call-to-action button, followed by a padded divider, shown
 * when the bag has no products.
 */
@Composable
private fun EmptyShoppingBag(
    onCtaClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.X_LARGE),
            text = localisedStringResource(R.string.empty_shopping_bag_message),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3.copy(fontSize = 16.sp)
        )

        // requiredHeight holds the button at the accessibility minimum height even if the parent's
        // constraints would make it smaller.
        ButtonComposable(
            onClick = onCtaClicked,
            text = localisedStringResource(R.string.empty_shopping_bag_cta),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimensions.X_LARGE, end = Dimensions.X_LARGE, bottom = Dimensions.X_LARGE)
                .requiredHeight(Dimensions.ACCESSIBILITY_MIN_BUTTON_HEIGHT)
        )

        DividerComposable(
            modifier = Modifier.padding(vertical = Dimensions.X_LARGE)
        )
    }
}

@Composable
private fun SuccessFeedback(
    id: CartContainerStateId,
    onDismissed: () -> Unit,
    onActionPerformed: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // Haptic confirmation once whenever a cart action has completed
    val hapticFeedback = LocalHapticFeedback.current
    // Keyed on id, so the long-press haptic runs once when this composable enters composition with
    // a feedback id and again only when the id changes, not on every recomposition.
    LaunchedEffect(id) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }

    // Only MoveToWishlist and Remove ids show a snackbar. Any other id gets the haptic pulse and
    // nothing else.
    when (id) {
        is CartContainerStateId.MoveToWishlist -> {
            // This snackbar carries an action label, and performing the action runs
            // onActionPerformed, which the caller wires to open the wishlist.
            snackbarHostState.ShowSnackbar(
                message = localisedStringResource(R.string.move_to_wishlist_success_message),
                actionLabel = localisedStringResource(R.string.move_to_wishlist_success_action_label),
                onDismissed = onDismissed,
                onActionPerformed = onActionPerformed
            )
        }
        is CartContainerStateId.Remove -> {
            // The removal snackbar has no action, so only its dismissal is reported back.
            snackbarHostState.ShowSnackbar(
                message = localisedStringResource(R.string.remove_item_success_message),
                onDismissed = onDismissed
            )
        }
        else -> {}
    }
}

/**
 * Campaign message at full width and fixed DEFAULT_MESSAGING_HEIGHT. The loading, empty and
 * product layouts all use it, so the header takes the same space in each.
 */
@Composable
private fun ShoppingBagCampaignMessageComposable() {
    CampaignMessageComposable(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimensions.DEFAULT_MESSAGING_HEIGHT)
    )
}
