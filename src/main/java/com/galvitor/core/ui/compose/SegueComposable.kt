/*
 * Draws a tappable row with bold text on the left and a right-arrow icon at the end, and calls
 * onClick on tap. A preview shows it at a fixed size.
 */
package com.galvitor.core.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvitor.core.ui.R
import com.galvitor.core.ui.compose.compositions.LocalLanguage
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.core.ui.theme.body3

@Composable
fun SegueComposable(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the whole padded area takes taps and shows the ripple,
    // not just the inner content.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(
                horizontal = Dimensions.XX_LARGE,
                vertical = Dimensions.LARGE
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // body3 takes the language from LocalLanguage, so the text style can differ by language.
        val language = LocalLanguage.current
        // Weight 1f lets the text fill the space the arrow leaves, which keeps the icon at the far
        // end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body3(language)
        )

        // Decorative icon with no content description, so only the text is announced.
        Image(
            painter = painterResource(R.drawable.ic_right_arrow),
            contentDescription = null
        )
    }
}

@Preview
@Composable
private fun SeguePreview() {
    SegueComposable(
        text = "Hello, World!",
        onClick = { },
        modifier = Modifier.width(240.dp).height(64.dp)
    )
}
