/*
 * Renders one product tile for a listings screen: image, designer name, product name, price and an
 * optional slug badge, stacked in a column. Tapping anywhere in the padded column passes the
 * product back through the caller's callback. The price line is built as an AnnotatedString so a
 * reduced price, its previous price and a markdown note can each be styled separately. A separate
 * suspend extension on ScrollableState nudges scrollable content forward and back as a swipe hint.
 */
package com.galvitor.ui.listings.ui.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.galvitor.android.R
import com.galvitor.data.models.listings.Product
import com.galvitor.ui.compose.image.NetworkImageComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.compose.noRippleClickable
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.extensions.serif
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.outlinedButtonBorderColor

import java.util.Locale

import kotlinx.coroutines.delay

@Composable
fun ListingsProductComposable(
    product: Product,
    onProductClicked: (Product) -> Unit,
) {

    // Padding comes before noRippleClickable, so taps in the padded margin fall outside the
    // clickable area.
    Column(
        modifier = Modifier
            .padding(
                start = Dimensions.X_SMALL,
                end = Dimensions.X_SMALL,
                bottom = Dimensions.NORMAL,
            )
            .noRippleClickable {
                onProductClicked(product)
            }
    ) {
        // Only the first image URL is shown. An empty URL list falls back to an empty string
        // instead of throwing.
        NetworkImageComposable(
            url = product.image.urls.firstOrNull() ?: "",
            contentDescription = product.image.altText,
        )
        // Locale.ROOT keeps the uppercase result the same on every device locale, for example for
        // the Turkish dotted and dotless i.
        Text(
            text = product.designerName.uppercase(Locale.ROOT),
            style = MaterialTheme.typography.h3.bold().serif(),
            modifier = Modifier.padding(top = Dimensions.NORMAL),
            textAlign = TextAlign.Center
        )
        Text(
            text = product.name,
            style = MaterialTheme.typography.body1.serif(),
            textAlign = TextAlign.Center
        )
        Text(text = product.PriceWithMarkdown(), style = MaterialTheme.typography.body1.serif(), textAlign = TextAlign.Center)

        // isNotBlank also skips whitespace-only slugs, so no empty badge is drawn.
        if (product.slug.isNotBlank()) {
            val slug = product.slug.uppercase(Locale.ROOT)
            SlugComposable(text = slug)
        }
    }
}

/**
 * Timing and distance for playSwipeHintAnimation.
 */
private const val SWIPE_ANIMATION_PAUSE_MILLIS = 300L
private const val SWIPE_ANIMATION_PIXELS = 200f

@Composable
private fun Product.PriceWithMarkdown(): AnnotatedString {
    // A non-null indicativePrice takes precedence over price.
    val price = this.indicativePrice ?: this.price
    return buildAnnotatedString {
        // Without wasPrice the plain price is shown, and markdown is ignored even if it is set.
        if (this@PriceWithMarkdown.wasPrice == null) {
            append(price.displayValue)
        } else {
            // For example, a price of "80" with wasPrice "100" renders "80 (100)", with "80 " in
            // red and "(100)" struck through.
            withStyle(style = SpanStyle(color = Color.Red)) {
                append(price.displayValue + " ")
            }
            withStyle(
                style = SpanStyle(
                    textDecoration = TextDecoration.LineThrough,
                )
            ) {
                append("(${this@PriceWithMarkdown.wasPrice})")
            }
            // The note needs both a positive markdown and a non-null formattedMarkdown.
            // localisedStringResource may be called inside the builder only because this function
            // is @Composable.
            if (markdown > 0) {
                formattedMarkdown?.let {
                    append(" ${localisedStringResource(R.string.markdown, it)}")
                }
            }
        }
    }
}

@Composable
private fun SlugComposable(text: String) {
    // The minimum width of 140dp keeps short slugs the same pill width, and CircleShape rounds the
    // border's ends.
    Box(
        modifier = Modifier
            .padding(top = Dimensions.X_SMALL)
            .widthIn(min = 140.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.outlinedButtonBorderColor,
                shape = CircleShape
            )
    ) {
        Text(
            modifier = Modifier
                .padding(Dimensions.X_SMALL)
                .align(Alignment.Center),
            text = text,
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center
        )
    }
}

// Scrolls forward and then back by the consumed amount to hint that the content can be swiped.
private suspend fun ScrollableState.playSwipeHintAnimation() {
    delay(SWIPE_ANIMATION_PAUSE_MILLIS)
    // If only 120 pixels remain before the end, animateScrollBy returns 120, so the reverse scroll
    // is -120 rather than -200.
    val reversePixelAmount = animateScrollBy(SWIPE_ANIMATION_PIXELS)
    delay(SWIPE_ANIMATION_PAUSE_MILLIS)
    animateScrollBy(-reversePixelAmount)
}
