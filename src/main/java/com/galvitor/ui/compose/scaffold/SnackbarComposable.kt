/*
 * Shows a Material snackbar for the given data inside GalviTorSnackbarTheme, passing every styling
 * parameter through to Snackbar unchanged.
 */
package com.galvitor.ui.compose.scaffold

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galvitor.ui.theme.GalviTorSnackbarTheme
import com.galvitor.ui.theme.actionColor

/**
 * The default background puts surface at 0.8 alpha over onSurface, which gives an opaque blend,
 * and actionColor defaults to the theme's actionColor extension.
 */
@Composable
fun SnackbarComposable(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    actionOnNewLine: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small,
    backgroundColor: Color = MaterialTheme.colors.surface
        .copy(alpha = 0.8f)
        .compositeOver(MaterialTheme.colors.onSurface),
    contentColor: Color = MaterialTheme.colors.onSurface,
    actionColor: Color = MaterialTheme.colors.actionColor,
    elevation: Dp = 6.dp
) {
    // Parameter defaults are read from the caller's MaterialTheme before this wrapper applies, so
    // only Snackbar's own lookups see GalviTorSnackbarTheme.
    GalviTorSnackbarTheme {
        // Arguments go by position, so their order must match Snackbar's parameter list; a reorder
        // on either side would quietly swap values of the same type, such as the colours.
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
