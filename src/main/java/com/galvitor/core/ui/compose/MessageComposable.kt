/*
 * Draws a full-width, 48 dp, light grey banner with the message centred in up to two lines. It
 * also handles an optional click and two separate visibility switches. The caller's modifier is
 * extended step by step, and the finished chain is handed to a Row. The other composables call it
 * with sample strings at a 240 dp width.
 */
package com.galvitor.core.ui.compose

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
import androidx.compose.ui.unit.dp
import com.galvitor.core.ui.extensions.toAnnotatedString

private const val BACKGROUND_COLOUR = 0xFFF1F1F1

@Composable
fun MessageComposable(
    message: String,
    modifier: Modifier = Modifier,
    messageVisible: Boolean = true,
    visible: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // Order matters here: background and clickable come before padding, so the tint and the touch
    // target cover the whole bar and the 16 dp padding only insets the content.
    modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(Color(BACKGROUND_COLOUR))
        .let {
            // Without a handler the modifier passes through unchanged, so the banner gets no click
            // behaviour at all.
            if (onClick != null) {
                it.clickable(onClick = onClick)
            } else {
                it
            }
        }
        .padding(horizontal = 16.dp)
        .let {
            // When visible is false nothing is emitted and the banner takes no space;
            // messageVisible instead only fades the text while the row keeps its height.
            if (visible) {
                Row(
                    modifier = it,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AnimatedVisibility(
                        visible = messageVisible,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Text longer than two lines is cut with an ellipsis, and the message goes
                        // through toAnnotatedString rather than being shown raw.
                        Text(
                            text = message.toAnnotatedString(),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.body1,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
            }
        }
}

@Composable
fun SingleLineClickableMessagingComponent() {
    MessageComposable(
        "Free delivery on all orders",
        Modifier.width(240.dp)
    )
}

@Composable
fun TwoLineMessagingComponent() {
    MessageComposable(
        "This is a really long message that will span two lines",
        Modifier.width(240.dp)
    )
}

@Composable
fun TooLongMessagingComponent() {
    // At 240 dp this string needs more than two lines, so it exercises the ellipsis path.
    MessageComposable(
        "This is an even longer message that will span more than two lines so we can test the truncation",
        Modifier.width(240.dp)
    )
}

@Composable
fun BoldMessagingComponent() {
    MessageComposable(
        "*This* is *some* text with a *bold* word or *two*",
        Modifier.width(240.dp)
    )
}

@Composable
fun ItalicMessagingComponent() {
    MessageComposable(
        "_This_ is some text with an _italic_ word or _two_",
        Modifier.width(240.dp)
    )
}
