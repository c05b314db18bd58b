/*
 * Renders a label resource and its value as one body1 text through the bold-tags helper.
 * showFullValue switches between a single line cut off with an ellipsis and text that wraps over
 * as many lines as it needs.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.galvitor.ui.utilities.localisedStringResourceWithBoldTags

@Composable
fun ProductAttribute(
    modifier: Modifier = Modifier,
    @StringRes label: Int,
    value: String,
    showFullValue: Boolean = false
) {
    Text(
        modifier = modifier,
        text = localisedStringResourceWithBoldTags(
            label,
            value
        ),
        style = MaterialTheme.typography.body1,
        overflow = if (showFullValue) {
            TextOverflow.Clip
        } else {
            TextOverflow.Ellipsis
        },
        maxLines = if (showFullValue) {
            Int.MAX_VALUE
        } else {
            1
        },
    )
}
