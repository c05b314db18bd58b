/*
 * Renders one product attribute as body text, passing the value as the only format argument to the
 * label string resource.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.galvitor.core.ui.utilities.localisedStringResourceWithBoldTags

@Composable
fun ProductAttribute(
    modifier: Modifier = Modifier,
    @StringRes label: Int,
    value: String,
    showFullValue: Boolean = false
) {
    Text(
        text = localisedStringResourceWithBoldTags(label, arrayOf(value)),
        modifier = modifier,
        overflow = if (showFullValue) TextOverflow.Clip else TextOverflow.Ellipsis,
        maxLines = if (showFullValue) Int.MAX_VALUE else 1,
        style = MaterialTheme.typography.body1
    )
}
