/*
 * Shows the unit total and, below it, a row pairing the discount with the price. The whole block
 * sits in an animated container that appears only while the discount string is non-empty. Each
 * labelled value is drawn by ProductAttribute with its full text shown.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galvitor.android.R
import com.galvitor.ui.theme.Dimensions

@Composable
fun ItemDiscountComposable(
    modifier: Modifier = Modifier,
    unitTotal: String,
    discount: String,
    price: String
) {
    // Visibility depends only on the string being non-empty, so a discount such as "0%" still
    // shows the block, while "" hides the unit total and price too.
    AnimatedVisibility(
        visible = discount.isNotEmpty()
    ) {
        Column(modifier = modifier) {
            ProductAttribute(
                modifier = Modifier
                    .padding(
                        end = Dimensions.LARGE
                    ),
                label = R.string.product_attribute_unit_total,
                value = unitTotal,
                showFullValue = true
            )
            Row {
                // weight(1f) gives the discount all width left after the price, keeping the price
                // at the row's end.
                ProductAttribute(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            end = Dimensions.LARGE
                        ),
                    label = R.string.product_attribute_discount,
                    value = discount,
                    showFullValue = true
                )
                ProductPrice(price = price)
            }
        }
    }
}
