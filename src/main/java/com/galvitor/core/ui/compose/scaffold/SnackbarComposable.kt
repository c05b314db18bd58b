/*
 * Shows a Material Snackbar for the given data inside GalviTorSnackbarTheme and passes every
 * styling parameter straight through, so callers can override any of them.
 */
package com.galvitor.core.ui.compose.scaffold

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galvitor.core.ui.theme.GalviTorSnackbarTheme
import com.galvitor.core.ui.theme.getActionColor

/**
 * The text colour defaults to the theme's surface colour, and the action colour comes from
 * getActionColor on the theme colours.
 */
@Composable
fun SnackbarComposable(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    actionOnNewLine: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small,
    backgroundColor: Color = SnackbarDefaults.backgroundColor,
    contentColor: Color = MaterialTheme.colors.surface,
    actionColor: Color = MaterialTheme.colors.getActionColor(),
    elevation: Dp = 6.dp,
) {
    // The default arguments are read from the caller's MaterialTheme before this theme applies.
    GalviTorSnackbarTheme {
        // The arguments are passed by position, so they depend on Snackbar's parameter order.
        Snackbar(
            snackbarData,
            modifier,
            actionOnNewLine,
            shape,
            backgroundColor,
            contentColor,
            actionColor,
            elevation
        )
    }
}
