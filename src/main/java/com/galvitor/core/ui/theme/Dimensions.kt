/*
 * Holds fixed dp sizes for spacing, borders, snackbars, messaging and the app bar as plain
 * constants outside MaterialTheme.
 */
package com.galvitor.core.ui.theme

import androidx.compose.ui.unit.dp

object Dimensions {
    val XX_SMALL = 2.dp
    val X_SMALL = 4.dp
    val SMALL = 8.dp
    val NORMAL = 12.dp
    val LARGE = 16.dp
    val X_LARGE = 20.dp
    val XX_LARGE = 24.dp
    val XXX_LARGE = 28.dp

    val EDIT_TEXT_BORDER_THICKNESS = 1.dp

    val SNACK_BAR_CHECKOUT_BUTTON_PADDING = 64.dp
    val DEFAULT_SNACKBAR_PADDING = 12.dp

    val DEFAULT_MESSAGING_HEIGHT = 52.dp

    /**
     * 48dp is the usual Android minimum touch target height.
     */
    val ACCESSIBILITY_MIN_BUTTON_HEIGHT = 48.dp

    object AppBar {
        val HEIGHT = 56.dp
        val HORIZONTAL_PADDING = 4.dp
        val ICON_WIDTH = 56.dp
        val WITHOUT_ICON_WIDTH = 16.dp
    }
}
