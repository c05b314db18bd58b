/*
 * Shows a product's price as bold body text aligned to the end of its bounds.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.galvitor.core.ui.extensions.bold
import com.galvitor.core.ui.theme.Dimensions

@Composable
fun ProductPrice(
    modifier: Modifier = Modifier,
    price: String
) {
    Text(
        text = price,
        modifier = modifier.padding(start = Dimensions.NORMAL),
        textAlign = TextAlign.End,
        style = MaterialTheme.typography.body1.bold()
    )
}
