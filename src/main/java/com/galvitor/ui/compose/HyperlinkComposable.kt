/*
 * Renders a string as underlined, clickable text for link-style actions, with a preview that shows
 * it using a no-op click handler.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.galvitor.ui.theme.Dimensions

@Composable
fun HyperlinkComposable(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.body1
) {
    // Clickable comes before padding, so the horizontal padding falls inside the touch target.
    // Copying the style keeps the caller's font and color but always replaces any text decoration
    // with underline.
    Text(
        text = text,
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = Dimensions.XX_LARGE),
        style = style.copy(
            textDecoration = TextDecoration.Underline
        )
    )
}

@Preview
@Composable
fun HyperlinkPreview() {
    HyperlinkComposable(
        onClick = { },
        text = "Hello, World!",
        style = MaterialTheme.typography.body1
    )
}
