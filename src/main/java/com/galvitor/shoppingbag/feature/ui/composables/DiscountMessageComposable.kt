/*
 * Emits an item's discount line and, only when notEligibleForDiscount is true, a bold
 * error-coloured notice beneath it. Both are emitted directly into the caller's layout without
 * their own container, so the parent decides how they are arranged.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.extensions.bold
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.shoppingbag.feature.R

@Composable
fun DiscountMessageComposable(
    unitTotal: String,
    discount: String,
    price: String,
    isInEditMode: Boolean,
    notEligibleForDiscount: Boolean,
) {
    // In edit mode the price is replaced by an empty string, while unit total and discount are
    // always passed through.
    ItemDiscountComposable(
        modifier = Modifier.padding(top = Dimensions.SMALL),
        unitTotal = unitTotal,
        discount = discount,
        price = if (isInEditMode) "" else price
    )

    when (notEligibleForDiscount) {
        true -> {
            Text(
                text = localisedStringResource(R.string.product_discount_not_eligible),
                modifier = Modifier.padding(
                    top = Dimensions.SMALL,
                    bottom = Dimensions.XX_SMALL
                ),
                style = MaterialTheme.typography.body2.bold(),
                color = MaterialTheme.colors.error
            )
        }
        // Not eligible being false adds nothing to the layout.
        false -> {
        }
    }
}
