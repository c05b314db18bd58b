/*
 * Draws a full-width tappable row with bold label text on the left and a right-arrow image on the
 * right. The caller supplies the label, the click handler and an optional modifier, and the
 * preview function shows it at a fixed size.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import com.galvitor.android.R
import com.galvitor.ui.compose.compositions.LocalLanguage
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.body3

/**
 * Renders the row with sample text, a click handler that does nothing and a fixed 240 by 64 dp
 * size.
 */
@Composable
private fun SeguePreview() = SegueComposable(
    text = "Hello, World!",
    onClick = {},
    modifier = Modifier
        .width(240.dp)
        .height(64.dp),
)

/**
 * The caller's modifier is applied first, so any size it sets bounds the whole row. Clickable
 * comes before padding, so taps on the padding also trigger onClick.
 */
@Composable
fun SegueComposable(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier
        .clickable(onClick = onClick)
        .padding(
            horizontal = Dimensions.XX_LARGE,
            vertical = Dimensions.LARGE,
        ),
    verticalAlignment = Alignment.CenterVertically,
) {

    // weight(1f) gives the text all the width the arrow leaves free, which keeps the arrow pinned
    // to the right edge. The text style is chosen from the current LocalLanguage.
    Text(
        text = text,
        modifier = Modifier.weight(1f),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.body3(LocalLanguage.current),
    )

    // A null contentDescription makes accessibility services skip the arrow, so the label alone is
    // read out.
    Image(
        painter = painterResource(
            id = R.drawable.ic_right_arrow,
        ),
        contentDescription = null,
    )
}
