/*
 * Shows a bold warning under a bag item for out-of-stock or low-stock products and nothing at all
 * for any other stock status.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galvitor.android.R
import com.galvitor.data.models.listings.enums.StockLevelStatus
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.theme.Dimensions

@Composable
fun StockMessaging(stockLevelStatus: StockLevelStatus) {
    // Only the out-of-stock branch overrides this; left Unspecified, the low-stock text takes its
    // colour from the style or the surrounding content colour.
    var messageColor: Color = Color.Unspecified
    val message: Int? = when (stockLevelStatus) {
        StockLevelStatus.OUT_OF_STOCK -> {
            messageColor = MaterialTheme.colors.error
            R.string.out_of_stock
        }

        StockLevelStatus.LOW_STOCK -> {
            R.string.low_in_stock
        }

        else -> null
    }
    // A null message means no Text is composed, so the item gets no extra padding for statuses
    // without a message.
    message?.let {
        Text(
            text = localisedStringResource(it),
            modifier = Modifier.padding(
                top = Dimensions.SMALL,
                bottom = Dimensions.XX_SMALL
            ),
            style = MaterialTheme.typography.body2.bold(),
            color = messageColor
        )
    }
}
