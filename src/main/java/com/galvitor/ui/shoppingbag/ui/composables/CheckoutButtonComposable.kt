/*
 * Draws the checkout button, whose localised label embeds the preformatted bag total. The button
 * fills a fixed fraction of the available width. It hands the Context captured at composition to
 * the caller's click handler.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.galvitor.android.R
import com.galvitor.ui.compose.button.ButtonComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.theme.Dimensions

/**
 * Fraction of the available width the button fills: a 360 dp wide parent gives a 252 dp button.
 */
private const val WIDTH_FACTOR = 0.7f

@Composable
fun CheckoutButtonComposable(
  modifier: Modifier = Modifier,
  bagTotal: String,
  loading: Boolean = false,
  onClick: (Context) -> Unit
) {
  // Read here because LocalContext.current is only readable during composition, not inside the
  // click lambda that runs later.
  val context = LocalContext.current
  // The caller's modifier comes first, so this width fraction and the accessibility minimum height
  // are applied after anything the caller set.
  val buttonModifier = modifier
      .fillMaxWidth(WIDTH_FACTOR)
      .height(Dimensions.ACCESSIBILITY_MIN_BUTTON_HEIGHT)
  // The background is primary at 90% alpha, so content behind shows through slightly. The loading
  // flag is forwarded unchanged as isLoading.
  ButtonComposable(
    onClick = { onClick(context) },
    text = localisedStringResource(
        R.string.checkout_button_text,
        bagTotal
    ),
    modifier = buttonModifier,
    border = BorderStroke(0.dp, SolidColor(Color.DarkGray)),
    colors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.9f),
        contentColor = MaterialTheme.colors.onPrimary
    ),
    isLoading = loading
  )
}
