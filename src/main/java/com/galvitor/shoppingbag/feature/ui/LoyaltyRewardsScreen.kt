/*
 * Renders the loyalty rewards and promo code screen as a composable tree that reads all of its
 * data from LoyaltyRewardsViewModel and reports every user action back to it through method
 * references. The top-level screen checks the view model's visibility flags and lists, then passes
 * values and callbacks down to private composables, which call those callbacks on switch toggles,
 * link clicks, dialog buttons, and promo code submission or removal. Apart from the scroll
 * position and memoised callback lambdas, no state is held here, so each recomposition reflects
 * the view model's current values.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvitor.core.extensions.getCurrentLocale
import com.galvitor.core.ui.BaseScreen
import com.galvitor.core.ui.compose.DialogComposable
import com.galvitor.core.ui.compose.DividerComposable
import com.galvitor.core.ui.compose.HyperlinkComposable
import com.galvitor.core.ui.compose.InputSubmitComposable
import com.galvitor.core.ui.compose.SwitchComposable
import com.galvitor.core.ui.compose.compositions.LocalLanguage
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.core.ui.theme.h7
import com.galvitor.shoppingbag.feature.R
import com.galvitor.shoppingbag.feature.model.LoyaltyItem
import com.galvitor.shoppingbag.feature.model.PromoCodeItem
import com.galvitor.shoppingbag.feature.viewmodel.LoyaltyRewardsViewModel
import java.util.Locale

/**
 * Carries the experimental opt-in marker because it uses LocalSoftwareKeyboardController and calls
 * PromoCodeComposable, which is marked the same way, so callers must opt in too.
 */
@ExperimentalComposeUiApi
@Composable
fun LoyaltyRewardsScreen(viewModel: LoyaltyRewardsViewModel) {
    // The horizontal inset is Dimensions.LARGE reduced by DEFAULT_SNACKBAR_PADDING on each side,
    // and the bottom leaves SNACK_BAR_CHECKOUT_BUTTON_PADDING of space.
    BaseScreen(
        modifier = Modifier.padding(
            start = Dimensions.LARGE.minus(Dimensions.DEFAULT_SNACKBAR_PADDING),
            end = Dimensions.LARGE.minus(Dimensions.DEFAULT_SNACKBAR_PADDING),
            bottom = Dimensions.SNACK_BAR_CHECKOUT_BUTTON_PADDING
        )
    ) {
        // Inside run, unqualified names such as loyaltyTermsVisible, pendingPromoCode,
        // promoCodeInvalidWarning() and referAFriendClicked() resolve against the view model
        // receiver.
        viewModel.run {
            // The scroll state is remembered, so the offset survives recomposition when any flag
            // or list below changes.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The dialog stays composed for as long as the view model reports this flag as
                // true. Both the OK button and an outside dismissal call loyaltyTermsDismissed.
                if (loyaltyTermsVisible) {
                    LoyaltyTermsComposable(loyaltyTerms, viewModel::loyaltyTermsDismissed)
                }

                // This composable is always present in the tree, and its dialog's visibility comes
                // from the flag rather than from an if block.
                AccountRequiredComposable(
                    visible = promoCodeAccountRequiredWarningVisible,
                    onConfirm = viewModel::accountRequiredConfirmed,
                    onDismiss = viewModel::accountRequiredCancelled
                )

                if (loyaltySectionVisible) {
                    LoyaltySectionComposable(
                        loyaltyItems,
                        viewModel::loyaltyItemCheckedChanged,
                        loyaltyTermsLinkVisible,
                        viewModel::loyaltyTermsLinkClicked
                    )
                }

                PromoCodeComposable(
                    inputText = pendingPromoCode,
                    onValueChange = viewModel::pendingPromoCodeChanged,
                    onSubmit = viewModel::promoCodeSubmitted
                )
                // The warning fades and slides in when the flag turns true and plays the reverse
                // animation when it turns false, so it is not removed abruptly.
                AnimatedVisibility(
                    visible = promoCodeInvalidWarningVisible,
                    enter = fadeIn() + slideInVertically(),
                    exit = fadeOut() + slideOutVertically(),
                    content = { promoCodeInvalidWarning() }
                )

                if (promoCodeItemsVisible) {
                    PromoCodeListComposable(promoCodeItems, viewModel::promoCodeRemoved)
                }

                // The controller is read during composition because composition locals can't be
                // read inside the click lambda. It may be null, hence the safe call.
                val keyboardController = LocalSoftwareKeyboardController.current
                // The keyboard, possibly still open from the promo code input, is hidden before
                // the view model handles the refer-a-friend click.
                HyperlinkComposable(
                    onClick = {
                        keyboardController?.hide()
                        referAFriendClicked()
                    },
                    text = localisedStringResource(R.string.loyalty_rewards_refer_a_friend_title),
                    modifier = Modifier.padding(top = Dimensions.NORMAL),
                )
            }
        }
    }
}

@Composable
private fun LoyaltyTermsComposable(
    text: String,
    onDismiss: () -> Unit
) {
    // The confirm button and the dismiss request share onDismiss, so closing the dialog either way
    // produces the same view model call.
    AlertDialog(onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("OK")
            }
        },
        title = {
            Text(
                text = localisedStringResource(id = R.string.loyalty_rewards_terms_and_conditions_title),
                fontSize = 18.sp,
                style = MaterialTheme.typography.h3
            )
        },
        text = {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.h3,
                lineHeight = 18.sp
            )
        }
    )
}


@Composable
private fun AccountRequiredComposable(
    visible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Visibility is driven entirely by the visible parameter, and the message and button labels
    // are resolved through localisedStringResource.
    DialogComposable(
        visible = visible,
        message = localisedStringResource(R.string.loyalty_rewards_promo_code_account_required_message),
        onDismiss = onDismiss,
        cancelText = localisedStringResource(R.string.loyalty_rewards_promo_code_account_required_cancel),
        onCancel = onConfirm,
        confirmText = localisedStringResource(R.string.loyalty_rewards_promo_code_account_required_continue)
    )
}


@Composable
private fun LoyaltySectionComposable(
    loyaltyItems: List<LoyaltyItem>,
    onLoyaltyItemCheckedChange: (isChecked: Boolean, id: String, userId: String) -> Unit,
    loyaltyTermsLinkVisible: Boolean,
    onLoyaltyTermsClicked: () -> Unit
) {
    // Emits one row per loyalty item in list order. An empty list emits no rows, but the optional
    // terms link and the closing divider still appear.
    loyaltyItems.forEach {
        // The callback sends the item's current checked value, not a new one, together with its id
        // and userId. For example, toggling an item whose checked is true sends (true, id,
        // userId). The lambda is remembered with the callback and the item as keys, so it is
        // rebuilt only when either one is no longer equal.
        LoyaltyItemComposable(
            title = it.title,
            description = it.description,
            enabled = it.enabled,
            checked = it.checked,
            onCheckedChange = remember(onLoyaltyItemCheckedChange, it) {
                { onLoyaltyItemCheckedChange(it.checked, it.id, it.userId) }
            }
        )
    }

    if (loyaltyTermsLinkVisible) {
        HyperlinkComposable(
            onClick = onLoyaltyTermsClicked,
            text = localisedStringResource(R.string.loyalty_rewards_terms_and_conditions_title),
            modifier = Modifier.padding(top = Dimensions.SMALL, bottom = Dimensions.NORMAL)
        )
    }

    DividerComposable()
}

/**
 * Every parameter has a default of an empty string, false or a no-op, which lets the preview call
 * it with only some values.
 */
@Composable
private fun LoyaltyItemComposable(
    title: String = "",
    description: String = "",
    enabled: Boolean = false,
    checked: Boolean = false,
    onCheckedChange: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimensions.XX_LARGE, top = Dimensions.NORMAL),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column all the row width left after the fixed-size switch.
        Column(
            modifier = Modifier
                .padding(end = Dimensions.XX_LARGE)
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is uppercased with the application context's locale, so the casing rules
            // follow the app's current locale rather than the JVM default.
            val currentLocale: Locale = LocalContext.current.applicationContext.getCurrentLocale()
            // Both texts use ContentAlpha.disabled when the item is not enabled, dimming them to
            // match the disabled switch.
            Text(
                modifier = Modifier.alpha(if (enabled) ContentAlpha.high else ContentAlpha.disabled),
                text = title.uppercase(currentLocale),
                style = MaterialTheme.typography.h3,
                fontWeight = FontWeight.Bold
            )
            Text(
                modifier = Modifier.alpha(if (enabled) ContentAlpha.high else ContentAlpha.disabled),
                text = description,
                style = MaterialTheme.typography.h7(LocalLanguage.current),
            )
        }
        // The wrapped lambda calls onCheckedChange without using anything the switch passes in, so
        // the value reported upstream comes from the item's checked field captured by the caller.
        SwitchComposable(
            checked = checked,
            onCheckedChange = remember(onCheckedChange) { { onCheckedChange() } },
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                .height(48.dp)
                .width(64.dp)
                .align(Alignment.CenterVertically),
            enabled = enabled
        )
    }
}

@Composable
private fun PromoCodeListComposable(
    promoCodeItems: List<PromoCodeItem>,
    onRemove: (String) -> Unit
) {
    // The list is inset by XX_LARGE on both sides to line up with the promo code input above it.
    Column(
        modifier = Modifier
            .padding(
                start = Dimensions.XX_LARGE,
                top = Dimensions.NORMAL,
                end = Dimensions.XX_LARGE
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a divider before the first item and another after each item, n codes produce n + 1
        // dividers. For example, two codes give three.
        DividerComposable()

        promoCodeItems.forEach {
            // The row shows the item's title, but removal passes the item's code to onRemove.
            PromoCodeItemComposable(
                title = it.title,
                onRemove = remember(onRemove, it) { { onRemove(it.code) } }
            )
            DividerComposable()
        }
    }
}


@Composable
private fun PromoCodeItemComposable(
    modifier: Modifier = Modifier,
    title: String,
    onRemove: () -> Unit
) {
    // The caller's modifier is chained onto both the text and the image, not onto the row itself.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            text = title,
            style = MaterialTheme.typography.body1
        )

        // clickable is applied before padding, so the tap target is the 12dp icon plus LARGE
        // padding on every side rather than the icon alone.
        Image(
            painter = painterResource(id = R.drawable.ic_remove_promo_code),
            contentDescription = null,
            modifier = modifier
                .clickable(onClick = remember(onRemove) { { onRemove() } })
                .padding(Dimensions.LARGE)
                .size(12.dp)
        )
    }
}

/**
 * Shows an enabled, checked item with the default no-op callback, so toggling it in the preview
 * has no effect.
 */
@Preview
@Composable
private fun LoyaltyItemPreview() {
    LoyaltyItemComposable(
        title = "Double Points",
        description = "Reach your next level faster with double points on your order",
        enabled = true,
        checked = true
    )
}

/**
 * Emits the title and the input as siblings straight into the caller's Column. The field is
 * controlled: it shows inputText, forwards each edit to onValueChange and passes the submitted
 * string to onSubmit.
 */
@ExperimentalComposeUiApi
@Composable
private fun PromoCodeComposable(
    inputText: String = "",
    onValueChange: (String) -> Unit,
    onSubmit: (String) -> Unit
) {
    Text(
        modifier = Modifier
            .padding(start = Dimensions.XX_LARGE, top = Dimensions.NORMAL),
        text = localisedStringResource(id = R.string.loyalty_rewards_promo_code_title),
        style = MaterialTheme.typography.h3,
    )

    // The fixed 56dp height and the XX_LARGE side padding keep the field aligned with the promo
    // code list below it.
    InputSubmitComposable(
        text = localisedStringResource(id = R.string.loyalty_rewards_promo_code_submit),
        modifier = Modifier
            .padding(start = Dimensions.XX_LARGE, top = Dimensions.NORMAL, end = Dimensions.XX_LARGE)
            .height(56.dp),
        hint = localisedStringResource(id = R.string.loyalty_rewards_promo_code_prompt),
        inputText = inputText,
        onValueChange = onValueChange,
        onSubmit = onSubmit
    )
}

/**
 * Renders a single promo code row with a placeholder title and a no-op remove action.
 */
@Preview
@Composable
private fun PromoCodeItemPreview() {
    PromoCodeItemComposable(title = "Hello", onRemove = {})
}
