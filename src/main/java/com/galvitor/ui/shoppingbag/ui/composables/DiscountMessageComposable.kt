/*
 * Shows an item's discount breakdown. When the item is flagged not eligible for a discount, it
 * adds a bold, error-coloured warning beneath the breakdown.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galvitor.android.R
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.theme.Dimensions

@Composable
fun DiscountMessageComposable(
  unitTotal: String,
  discount: String,
  price: String,
  isInEditMode: Boolean,
  notEligibleForDiscount: Boolean
) {
  // The same top spacing is reused for both the breakdown and the warning, so each sits SMALL
  // below what precedes it.
  val contentPaddingTop = Dimensions.SMALL
  // In edit mode the price is replaced with an empty string, while the unit total and discount are
  // passed unchanged.
  ItemDiscountComposable(
      modifier = Modifier.padding(top = contentPaddingTop),
      unitTotal = unitTotal,
      discount = discount,
      price = if (isInEditMode) "" else price
  )
  // This flag is independent of isInEditMode, so the warning can appear whether or not the item is
  // being edited.
  if (notEligibleForDiscount) {
    Text(
        modifier = Modifier.padding(
            top = contentPaddingTop,
            bottom = Dimensions.XX_SMALL
        ),
        text = localisedStringResource(R.string.product_discount_not_eligible),
        color = MaterialTheme.colors.error,
        style = MaterialTheme.typography.body2.bold()
    )
  }
}
