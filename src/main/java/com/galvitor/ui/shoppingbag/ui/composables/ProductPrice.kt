/*
 * Shows an already formatted price string in bold body text, right-aligned, with start padding
 * that keeps a gap from whatever sits before it in a row; no formatting or currency handling
 * happens here.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.theme.Dimensions

@Composable
fun ProductPrice(modifier: Modifier = Modifier, price: String) {
    Text(
        text = price,
        modifier = modifier.padding(start = Dimensions.NORMAL),
        style = MaterialTheme.typography.body1.bold(),
        textAlign = TextAlign.End
    )
}
