/*
 * Compose UI for the shopping bag's loyalty rewards and promo code screen. LoyaltyRewardsScreen
 * reads its state from LoyaltyRewardsViewModel and passes view model method references down to
 * private, stateless composables. Toggling a reward, typing, submitting or removing a code,
 * opening the terms and following the referral link all call back into the view model. The view
 * model then changes the state the screen reads, and Compose redraws. The content sits in one
 * vertically scrolling column inside BaseScreen: dialogs, the loyalty section, promo input, the
 * animated invalid-code warning, applied codes and the referral link.
 */
package com.galvitor.ui.shoppingbag.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvitor.android.R
import com.galvitor.data.models.LoyaltyItem
import com.galvitor.data.models.PromoCodeItem
import com.galvitor.ui.BaseScreen
import com.galvitor.ui.compose.DialogComposable
import com.galvitor.ui.compose.DividerComposable
import com.galvitor.ui.compose.HyperlinkComposable
import com.galvitor.ui.compose.InputSubmitComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.compose.SwitchComposable
import com.galvitor.ui.compose.compositions.LocalLanguage
import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.h7
import com.galvitor.utils.extensions.currentLocale

/**
 * Arguments to DialogComposable are positional, so their order must match its parameters: message,
 * dismiss callback, cancel label, confirm callback, continue label. Swapping a pair would put a
 * callback beside the wrong button text.
 */
@Composable
private fun AccountRequiredComposable(
    visible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    DialogComposable(
        visible,
        localisedStringResource(R.string.loyalty_rewards_promo_code_account_required_message),
        onDismiss,
        localisedStringResource(R.string.loyalty_rewards_promo_code_account_required_cancel),
        onConfirm,
        localisedStringResource(R.string.loyalty_rewards_promo_code_account_required_continue)
    )
}

/**
 * Draws one reward row: title and description on the left, a switch on the right. `enabled` both
 * disables the switch and dims the text to ContentAlpha.disabled. All parameters have defaults so
 * the row can be built with no arguments.
 */
@Composable
private fun LoyaltyItemComposable(
    title: String = "",
    description: String = "",
    enabled: Boolean = false,
    checked: Boolean = false,
    onCheckedChange: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimensions.XX_LARGE, top = Dimensions.NORMAL)
    ) {
        // weight(1f) gives the text column whatever width is left after the switch's fixed 64dp
        // width and 8dp end padding, so long descriptions wrap instead of pushing the switch off
        // screen.
        Column(
            modifier = Modifier
                .padding(end = Dimensions.XX_LARGE)
                .fillMaxWidth()
                .weight(1f)
        ) {
            val context = LocalContext.current
            // The title is uppercased with the locale from the application context's currentLocale
            // extension, not the JVM default, because case mapping depends on the locale.
            val currentLocale = context.applicationContext.currentLocale
            Text(
                text = title.uppercase(currentLocale),
                modifier = Modifier.alpha(if (enabled) ContentAlpha.high else ContentAlpha.disabled),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h3
            )
            Text(
                text = description,
                modifier = Modifier.alpha(if (enabled) ContentAlpha.high else ContentAlpha.disabled),
                style = MaterialTheme.typography.h7(LocalLanguage.current)
            )
        }
        // The switch's new Boolean value is dropped and onCheckedChange gets no arguments. The
        // caller decides what to do from the item's current state.
        SwitchComposable(
            checked = checked,
            onCheckedChange = { onCheckedChange() },
            modifier = Modifier
                .padding(end = 8.dp)
                .height(48.dp)
                .width(64.dp)
                .align(Alignment.CenterVertically),
            enabled = enabled,
        )
    }
}

@Preview
@Composable
private fun LoyaltyItemPreview() {
    LoyaltyItemComposable(
        title = "Double Points",
        description = "Reach your next level faster with double points on your order",
        enabled = true,
        checked = true,
    )
}

/**
 * The screen is the single place where view model state is read. Each child gets plain values plus
 * callbacks, so the state changes only in the view model.
 */
@Composable
fun LoyaltyRewardsScreen(viewModel: LoyaltyRewardsViewModel) {
    BaseScreen(
        snackBarModifier = Modifier.padding(
            start = Dimensions.LARGE - Dimensions.DEFAULT_SNACKBAR_PADDING,
            end = Dimensions.LARGE - Dimensions.DEFAULT_SNACKBAR_PADDING,
            bottom = Dimensions.SNACK_BAR_CHECKOUT_BUTTON_PADDING
        )
    ) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The terms dialog is composed only while the flag is true. Both its OK button and an
            // outside tap call toggleLoyaltyTermsVisible, which is expected to flip the flag back
            // off.
            if (viewModel.loyaltyTermsVisible) {
                LoyaltyTermsComposable(
                    text = viewModel.loyaltyTerms,
                    onDismiss = viewModel::toggleLoyaltyTermsVisible
                )
            }
            // Unlike the terms dialog, this one is always composed, and its visibility goes to
            // DialogComposable as a parameter.
            AccountRequiredComposable(
                visible = viewModel.promoCodeAccountRequiredWarningVisible,
                onConfirm = viewModel::onPromoCodeAccountRequiredContinue,
                onDismiss = viewModel::onPromoCodeAccountRequiredCancel
            )
            if (viewModel.loyaltySectionVisible) {
                LoyaltySectionComposable(
                    viewModel.loyaltyItems,
                    viewModel::onLoyaltyItemCheckedChange,
                    viewModel.loyaltyTermsLinkVisible,
                    viewModel::toggleLoyaltyTermsVisible
                )
            }
            PromoCodeComposable(
                inputText = viewModel.pendingPromoCode,
                onValueChange = viewModel::onPromoCodeChanged,
                onSubmit = viewModel::onSubmitPromoCodeClicked
            )
            // The warning slides open and fades in when the flag turns true and collapses when it
            // turns false, so the content below moves smoothly rather than jumping.
            AnimatedVisibility(
                visible = viewModel.promoCodeInvalidWarningVisible,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                Text(
                    text = viewModel.promoCodeInvalidWarningMessage.ifBlank {
                        localisedStringResource(R.string.loyalty_rewards_promo_code_invalid_code_message)
                    },
                    modifier = Modifier.padding(
                        start = Dimensions.XX_LARGE,
                        top = Dimensions.NORMAL,
                        end = Dimensions.XX_LARGE
                    ),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.body1
                )
            }
            if (viewModel.promoCodeItemsVisible) {
                PromoCodeListComposable(
                    promoCodeItems = viewModel.promoCodeItems,
                    onRemove = viewModel::onRemovePromoCodeClicked
                )
            }
            // The controller may be null when there is no software keyboard, hence the safe call
            // below. Hiding it first keeps a keyboard left open by the promo input from staying
            // over whatever the referral click opens.
            val keyboardController = LocalSoftwareKeyboardController.current

            HyperlinkComposable(
                onClick = {
                    keyboardController?.hide()
                    viewModel.onReferralLinkClicked()
                },
                text = localisedStringResource(R.string.loyalty_rewards_refer_a_friend_title),
                modifier = Modifier.padding(top = Dimensions.NORMAL),
            )
        }
    }
}

/**
 * Renders every loyalty item in list order, then the optional terms link, then a divider. An empty
 * list still draws the divider.
 */
@Composable
private fun LoyaltySectionComposable(
    loyaltyItems: List<LoyaltyItem>,
    onLoyaltyItemCheckedChange: (Boolean, String, String) -> Unit,
    loyaltyTermsLinkVisible: Boolean,
    onLoyaltyTermsClicked: () -> Unit,
) {
    // Each item's lambda captures that item as it was at composition. So the view model gets the
    // pre-toggle `checked` value along with id and userId. For example, switching on an unchecked
    // item sends (false, id, userId).
    loyaltyItems.forEach { loyaltyItem ->
        LoyaltyItemComposable(
            title = loyaltyItem.title,
            description = loyaltyItem.description,
            enabled = loyaltyItem.enabled,
            checked = loyaltyItem.checked,
            onCheckedChange = {
                onLoyaltyItemCheckedChange(
                    loyaltyItem.checked,
                    loyaltyItem.id,
                    loyaltyItem.userId
                )
            }
        )
    }
    // The terms link is optional, but the divider after it is drawn either way.
    if (loyaltyTermsLinkVisible) {
        HyperlinkComposable(
            onClick = onLoyaltyTermsClicked,
            text = localisedStringResource(R.string.loyalty_rewards_terms_and_conditions_title),
            modifier = Modifier.padding(
                top = Dimensions.SMALL,
                bottom = Dimensions.NORMAL
            )
        )
    }

    DividerComposable()
}

/**
 * Terms dialog: onDismiss serves both as the outside-tap dismiss and as the OK button action, so
 * there is no separate accept path.
 */
@Composable
private fun LoyaltyTermsComposable(
    text: String,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // The OK label comes from the platform's android.R.string.ok through
                // stringResource, not from localisedStringResource like the other texts here.
                Text(text = stringResource(android.R.string.ok))
            }
        },
        title = {
            Text(text = localisedStringResource(R.string.loyalty_rewards_terms_and_conditions_title))
        },
        text = {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                lineHeight = 18.sp,
                style = MaterialTheme.typography.h3
            )
        }
    )
}

/**
 * Stateless input: the field's text is the view model's pendingPromoCode. Each keystroke goes to
 * onValueChange, and the field changes only when that state changes. onSubmit receives a String
 * from InputSubmitComposable.
 */
@Composable
private fun PromoCodeComposable(
    inputText: String = "",
    onValueChange: (String) -> Unit,
    onSubmit: (String) -> Unit
) {
    Text(
        text = localisedStringResource(R.string.loyalty_rewards_promo_code_title),
        modifier = Modifier.padding(
            start = Dimensions.XX_LARGE,
            top = Dimensions.NORMAL
        ),
        style = MaterialTheme.typography.h3
    )
    InputSubmitComposable(
        buttonText = localisedStringResource(R.string.loyalty_rewards_promo_code_submit),
        modifier = Modifier
            .padding(
                start = Dimensions.XX_LARGE,
                top = Dimensions.NORMAL,
                end = Dimensions.XX_LARGE
            )
            .height(56.dp),
        hint = localisedStringResource(R.string.loyalty_rewards_promo_code_prompt),
        inputText = inputText,
        onValueChange = onValueChange,
        onSubmit = onSubmit
    )
}

/**
 * The caller's modifier is applied to both the text and the remove icon, so anything passed in
 * affects both. On the icon, clickable comes before padding, so the tap target is the 12dp icon
 * plus LARGE padding on each side. The icon has no content description.
 */
@Composable
private fun PromoCodeItemComposable(
    modifier: Modifier = Modifier,
    title: String,
    onRemove: () -> Unit
) {
    Row {
        Text(
            text = title,
            modifier = modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            style = MaterialTheme.typography.body1
        )
        Image(
            painter = painterResource(R.drawable.ic_remove_promo_code),
            contentDescription = null,
            modifier = modifier
                .clickable(onClick = onRemove)
                .padding(Dimensions.LARGE)
                .size(12.dp)
        )
    }
}

@Preview
@Composable
private fun PromoCodeItemPreview() {
    PromoCodeItemComposable(
        title = "Hello",
        onRemove = {}
    )
}

/**
 * A divider goes above the first item and one after each item, so n codes give n + 1 dividers.
 * Removing passes the promo code's `code`, not its displayed title, to the view model.
 */
@Composable
private fun PromoCodeListComposable(
    promoCodeItems: List<PromoCodeItem>,
    onRemove: (code: String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                start = Dimensions.XX_LARGE,
                top = Dimensions.NORMAL,
                end = Dimensions.XX_LARGE
            )
            .fillMaxWidth()
    ) {
        DividerComposable()
        promoCodeItems.forEach { promoCodeItem ->
            PromoCodeItemComposable(
                title = promoCodeItem.title,
                onRemove = { onRemove(promoCodeItem.code) }
            )
            DividerComposable()
        }
    }
}
