package com.galvitor.core.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview

import com.galvitor.core.ui.theme.Dimensions

/**
 * A composable function that displays a hyperlink text.
 *
 * @param onClick Lambda function to be invoked when the hyperlink is clicked.
 * @param text The text to be displayed.
 * @param modifier Modifier for the composable.
 * @param style TextStyle for the text. Defaults to MaterialTheme.typography.body1.
 */
@Composable
fun HyperlinkComposable(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.body1
) {
    // Clickable comes before padding, so the padded area also responds to taps. The copy keeps
    // every attribute of the given style and only forces the underline.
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
    // Example usage of HyperlinkComposable
    HyperlinkComposable(
        onClick = { },
        text = "Hello, World!",
        style = MaterialTheme.typography.body1
    )
}
