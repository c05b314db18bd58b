/*
 * Keeps the app's shared sizes in one object so that screens use the same dp spacing scale; AppBar
 * groups the top-bar sizes.
 */
package com.galvitor.ui.theme

import androidx.compose.ui.unit.dp

object Dimensions {
    /**
     * This is a plain Float rather than dp, so it can be const; as a width-to-height ratio, 300
     * wide means 400 tall.
     */
    const val PRODUCT_IMAGE_ASPECT_RATIO = 0.75f

    val ACCESSIBILITY_MIN_BUTTON_HEIGHT = 48.dp
    
    val X_SMALL = 4.dp
    val SMALL = 8.dp
    val NORMAL = 12.dp
    val LARGE = 16.dp
    val X_LARGE = 20.dp
    val XX_LARGE = 24.dp
    val XXX_LARGE = 28.dp
    val XX_SMALL = 2.dp
    val EDIT_TEXT_BORDER_THICKNESS = 1.dp
    val SNACK_BAR_CHECKOUT_BUTTON_PADDING = 64.dp
    val DEFAULT_SNACKBAR_PADDING = NORMAL
    val DEFAULT_MESSAGING_HEIGHT = 52.dp

    object AppBar {
        val HEIGHT = 56.dp
        /**
         * Equal to HEIGHT, so each icon slot is a 56dp square.
         */
        val ICON_WIDTH = HEIGHT
        val WITHOUT_ICON_WIDTH = 16.dp
        val HORIZONTAL_PADDING = 4.dp
    }
}
