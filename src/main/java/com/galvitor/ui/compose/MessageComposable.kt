/*
 * Draws a full-width, 48dp-high grey strip with a centred message of at most two lines, optionally
 * clickable, plus previews of its layout. Two flags control visibility at different levels:
 * `visible` removes the strip entirely, while `messageVisible` only fades the text in or out
 * inside a strip that stays shown. The message is passed through toAnnotatedString before display.
 */
package com.galvitor.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvitor.ui.extensions.toAnnotatedString

@Composable
fun MessageComposable(
    message: String,
    modifier: Modifier = Modifier,
    messageVisible: Boolean = true,
    visible: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // Order matters here: background comes before padding, so the colour fills the 16dp side
    // insets too. Clickable also comes before padding, so the whole strip takes taps. With a null
    // onClick the base modifier is kept unchanged, so no click handling is added.
    val clickableModifier = modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(Color(BACKGROUND_COLOUR))
        .let { base -> onClick?.let { base.clickable { it() } } ?: base }
        .padding(horizontal = 16.dp)

    // When false, nothing is emitted and no space is reserved.
    if (visible) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = clickableModifier
        ) {
            // The row keeps its height and background while the text fades, so surrounding layout
            // does not shift.
            AnimatedVisibility(
                visible = messageVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Text past two lines is cut with an ellipsis, as the TooLongMessagingComponent
                // preview exercises at 240dp width.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = message.toAnnotatedString(),
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

@Preview
@Composable
fun SingleLineClickableMessagingComponent() {
    // The previews all fix the width at 240dp so wrapping is comparable, and none pass onClick, so
    // none is clickable.
    MessageComposable(
        message = "Free delivery on all orders",
        modifier = Modifier.width(240.dp)
    )
}

@Preview
@Composable
fun TwoLineMessagingComponent() {
    MessageComposable(
        message = "This is a really long message that will span two lines",
        modifier = Modifier.width(240.dp)
    )
}

@Preview
@Composable
fun TooLongMessagingComponent() {
    MessageComposable(
        message = "This is an even longer message that will span more than two lines so we can test the truncation",
        modifier = Modifier.width(240.dp)
    )
}

@Preview
@Composable
fun BoldMessagingComponent() {
    MessageComposable(
        message = "*This* is *some* text with a *bold* word or *two*",
        modifier = Modifier.width(240.dp)
    )
}

@Preview
@Composable
fun ItalicMessagingComponent() {
    MessageComposable(
        message = "_This_ is some text with an _italic_ word or _two_",
        modifier = Modifier.width(240.dp)
    )
}

/**
 * Kept as a Long because it goes to the Color constructor that takes a packed ARGB value.
 */
private const val BACKGROUND_COLOUR = 0xFFF1F1F1
