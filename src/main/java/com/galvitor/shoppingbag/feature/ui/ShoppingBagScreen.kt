/*
 * Renders the shopping bag screen from ShoppingBagViewModel state, choosing a loading, empty or
 * product-list layout and raising error and success snackbars on the shared SnackbarHostState.
 * HelpViewModel callbacks feed the help links in the loading and empty layouts and are handed on
 * to the products footer, while SubtotalsViewModel goes only to that footer. Snackbar dismissals
 * call back into the view model, through resetError for errors and successFeedbackProvided for
 * success feedback.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvitor.campaign.feature.view.CampaignMessageComposable
import com.galvitor.core.ui.ShowSnackbar
import com.galvitor.core.ui.compose.DividerComposable
import com.galvitor.core.ui.compose.LoadingSpinner
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.compose.button.ButtonComposable
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.shoppingbag.feature.R
import com.galvitor.shoppingbag.feature.ui.composables.HelpComposable
import com.galvitor.shoppingbag.feature.viewmodel.HelpViewModel
import com.galvitor.shoppingbag.feature.viewmodel.ShoppingBagViewModel
import com.galvitor.shoppingbag.feature.viewmodel.SubtotalsViewModel
import com.galvitor.state.containers.CartContainerStateId

@ExperimentalMaterialApi
@Composable
fun ShoppingBagScreen(
    shoppingBagViewModel: ShoppingBagViewModel,
    subtotalsViewModel: SubtotalsViewModel,
    helpViewModel: HelpViewModel,
    snackbarHostState: SnackbarHostState
) {
    // The error snackbar is requested on every composition while error is non-null, and dismissing
    // it routes to resetError.
    shoppingBagViewModel.error?.let { error ->
        ShowSnackbar(
            snackbarHostState = snackbarHostState,
            errorMessage = localisedStringResource(id = error.errorStringId),
            onSnackbarDismiss = shoppingBagViewModel::resetError
        )
    }

    // Only the loading and empty layouts scroll through the outer Column. The product layout is a
    // LazyColumn, and putting a vertically scrolling LazyColumn inside verticalScroll would give
    // it unbounded height, which Compose rejects at runtime.
    val shouldScroll = shoppingBagViewModel.productsLoading || shoppingBagViewModel.cartIsEmpty
    Column(modifier = if (shouldScroll) Modifier.verticalScroll(rememberScrollState()) else Modifier) {
        // Loading is tested first, so a cart that is loading and also reported empty shows the
        // spinner rather than the empty-bag message.
        when {
            shoppingBagViewModel.productsLoading -> LoadingComposable(helpViewModel)
            // In the product branch, weight(1f) lets the LazyColumn take the Column's remaining
            // height, giving it bounded constraints.
            shoppingBagViewModel.cartIsEmpty -> EmptyComposable(shoppingBagViewModel, helpViewModel)
            else -> ProductsComposable(
                modifier = Modifier.weight(1f),
                shoppingBagViewModel = shoppingBagViewModel,
                subtotalsViewModel = subtotalsViewModel,
                helpViewModel = helpViewModel
            )
        }
    }
    // The context is read here during composition because the action lambda runs later from the
    // snackbar, outside composition, where LocalContext cannot be read.
    shoppingBagViewModel.pendingSuccessFeedback?.let { feedback ->
        val context = LocalContext.current
        SuccessFeedback(
            stateId = feedback,
            onDismissed = { shoppingBagViewModel.successFeedbackProvided() },
            onActionPerformed = { shoppingBagViewModel.viewWishlist(context) },
            snackbarHostState = snackbarHostState
        )
    }
}

/**
 * This emits several children with no layout of its own, so they stack inside the caller's Column
 * and scroll with it.
 */
@Composable
private fun LoadingComposable(helpViewModel: HelpViewModel) {
    ShoppingBagCampaignMessageComposable()
    LoadingSpinner(modifier = Modifier.height(100.dp))
    HelpComposable(
        onDeliveryClicked = helpViewModel::deliveryClicked,
        onReturnsClicked = helpViewModel::returnsClicked,
        onContactClicked = helpViewModel::contactClicked
    )
}

@Composable
private fun EmptyComposable(
    shoppingBagViewModel: ShoppingBagViewModel,
    helpViewModel: HelpViewModel
) {
    ShoppingBagCampaignMessageComposable()
    // The context is captured during composition for the same reason as in the success action: the
    // click handler runs outside composition.
    val localContext = LocalContext.current
    EmptyShoppingBag(onCtaClicked = { shoppingBagViewModel.onEmptyShoppingBagCtaClicked(localContext) })
    HelpComposable(
        onDeliveryClicked = helpViewModel::deliveryClicked,
        onReturnsClicked = helpViewModel::returnsClicked,
        onContactClicked = helpViewModel::contactClicked
    )
}

@Composable
@ExperimentalMaterialApi
private fun ProductsComposable(
    modifier: Modifier,
    shoppingBagViewModel: ShoppingBagViewModel,
    subtotalsViewModel: SubtotalsViewModel,
    helpViewModel: HelpViewModel
) {
    // Items are one header, one row per product and one footer. rememberLazyListState keeps the
    // scroll position across recompositions.
    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState()
    ) {
        item {
            ShoppingBagHeader()
        }

        // productKey gives each row a stable key, so row state follows its product when items are
        // removed or reordered. The item lambda ignores the element and passes the whole list plus
        // the index instead.
        itemsIndexed(
            items = shoppingBagViewModel.products,
            key = ::productKey
        ) { index, _ ->
            ProductListItemContent(
                products = shoppingBagViewModel.products,
                index = index,
                viewModel = shoppingBagViewModel
            )
        }

        item {
            ProductsFooter(
                viewModel = shoppingBagViewModel,
                subtotalsViewModel = subtotalsViewModel,
                helpViewModel = helpViewModel
            )
        }
    }
}

@Composable
private fun SuccessFeedback(
    stateId: CartContainerStateId,
    onDismissed: () -> Unit,
    onActionPerformed: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // The haptic handle is read in composition so the effect coroutine below can use it.
    val hapticFeedback = LocalHapticFeedback.current
    // This fires once per state id, including for state ids that show no snackbar.
    LaunchedEffect(stateId) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
    // MoveToWishlist shows a message with an action that opens the wishlist, and Remove shows a
    // message only. Any other id is dismissed straight away inside a LaunchedEffect keyed on the
    // id, so onDismissed runs once per id rather than on every recomposition.
    return when (stateId) {
        is CartContainerStateId.MoveToWishlist -> {
            ShowSnackbar(
                snackbarHostState = snackbarHostState,
                errorMessage = localisedStringResource(id = R.string.move_to_wishlist_success_message),
                actionLabel = localisedStringResource(id = R.string.move_to_wishlist_success_action_label),
                onSnackbarDismiss = onDismissed,
                onSnackbarActionClicked = onActionPerformed
            )
        }
        is CartContainerStateId.Remove -> {
            ShowSnackbar(
                snackbarHostState,
                localisedStringResource(id = R.string.remove_item_success_message),
                onSnackbarDismiss = onDismissed
            )
        }
        else -> LaunchedEffect(stateId) { onDismissed() }
    }
}

@Composable
private fun EmptyShoppingBag(
    onCtaClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The button is passed no bottom-less padding, so the message's X_LARGE padding on all sides
    // and the button's bottom padding together space the block above the divider.
    Column(modifier = modifier) {
        Text(
            text = localisedStringResource(R.string.empty_shopping_bag_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.X_LARGE),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3.copy(fontSize = 16.sp)
        )
        // requiredHeight holds the accessibility minimum height even if the parent offers a
        // smaller constraint.
        ButtonComposable(
            onCtaClicked = onCtaClicked,
            text = localisedStringResource(R.string.empty_shopping_bag_cta),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimensions.X_LARGE, end = Dimensions.X_LARGE, bottom = Dimensions.X_LARGE)
                .requiredHeight(Dimensions.ACCESSIBILITY_MIN_BUTTON_HEIGHT)
        )
        DividerComposable(Modifier.padding(vertical = Dimensions.X_LARGE, horizontal = 0.dp))
    }
}

/**
 * Gives the campaign banner a full-width, fixed-height slot, shared by the loading and empty
 * layouts.
 */
@Composable
internal fun ShoppingBagCampaignMessageComposable() {
    CampaignMessageComposable(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimensions.DEFAULT_MESSAGING_HEIGHT)
    )
}
