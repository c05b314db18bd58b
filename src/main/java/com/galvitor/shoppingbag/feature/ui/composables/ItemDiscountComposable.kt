/*
 * Renders a product's unit total, then a row holding its discount and price, inside a block that
 * animates in only when a discount string is present.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.shoppingbag.feature.R

@Composable
internal fun ItemDiscountComposable(
    modifier: Modifier = Modifier,
    unitTotal: String,
    discount: String,
    price: String,
) {
    // An empty discount hides the unit total and price as well; any non-empty text, even blanks,
    // shows the whole block.
    AnimatedVisibility(
        visible = discount.isNotEmpty()
    ) {
        Column(
            modifier = modifier
        ) {
            ProductAttribute(
                modifier = Modifier
                    .padding(end = Dimensions.LARGE),
                label = R.string.product_attribute_unit_total,
                value = unitTotal,
                showFullValue = true
            )

            Row {
                // A weight with fill set to false lets the discount text shrink to leave room for
                // the price, without stretching it to fill the row.
                ProductAttribute(
                    modifier = Modifier
                        .weight(1f, false)
                        .padding(end = Dimensions.LARGE),
                    label = R.string.product_attribute_discount,
                    value = discount,
                    showFullValue = true
                )

                ProductPrice(price = price)
            }
        }
    }
}
