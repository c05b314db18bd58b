/*
 * Shows the full-width checkout button whose title is a localised string built from the bag total.
 * The caller's modifier is narrowed to a fraction of the available width and given a minimum
 * accessible height. The Android Context is captured during composition and handed to the caller's
 * click handler. The loading flag passes straight through to the shared button.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.galvitor.core.ui.compose.button.ButtonComposable
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.shoppingbag.feature.R

/**
 * Fraction of the available width the button fills: inside a 400dp parent, 0.7f gives a 280dp-wide
 * button.
 */
private const val WIDTH_FACTOR = 0.7f

@Composable
fun CheckoutButtonComposable(
    modifier: Modifier = Modifier,
    bagTotal: String,
    loading: Boolean = false,
    onClick: (Context) -> Unit,
) {
    // Read here because a CompositionLocal can only be read during composition, not inside the
    // non-composable click lambda below.
    val context = LocalContext.current
    // heightIn sets only a lower bound, so the button can still grow taller for larger text. The
    // background is the theme primary colour at 90% opacity.
    ButtonComposable(
        modifier = modifier
            .fillMaxWidth(WIDTH_FACTOR)
            .heightIn(min = Dimensions.ACCESSIBILITY_MIN_BUTTON_HEIGHT),
        title = localisedStringResource(R.string.checkout_button_text, bagTotal),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.9f),
            contentColor = MaterialTheme.colors.onPrimary
        ),
        border = BorderStroke(Dp.Hairline, Color.White),
        loading = loading,
        onClick = { onClick(context) }
    )
}
