/*
 * Shows a bold stock warning under a product when stock is out or low, and renders nothing for any
 * other status. The text and the colour are chosen separately from the same status value.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.galvitor.core.models.listings.enums.StockLevelStatus
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.extensions.bold
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.shoppingbag.feature.R

@Composable
fun StockMessaging(stockLevelStatus: StockLevelStatus) {

    // A null id stands for every other status. The let below turns that into no output at all.
    val textId = when (stockLevelStatus) {
        StockLevelStatus.OUT_OF_STOCK -> R.string.out_of_stock
        StockLevelStatus.LOW_STOCK -> R.string.low_in_stock
        else -> null
    }

    // Only out-of-stock uses the theme's error colour. Low stock is drawn in black.
    val color = when (stockLevelStatus) {
        StockLevelStatus.OUT_OF_STOCK -> MaterialTheme.colors.error
        else -> Color.Black
    }

    textId?.let { id ->
        Text(
            text = localisedStringResource(id),
            modifier = Modifier.padding(
                top = Dimensions.SMALL,
                bottom = Dimensions.XX_SMALL
            ),
            color = color,
            style = MaterialTheme.typography.body2.bold()
        )
    }

}
