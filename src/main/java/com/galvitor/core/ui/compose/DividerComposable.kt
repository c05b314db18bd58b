/*
 * Wraps the Material Divider with this theme's dropdownBorder colour and a 1 dp thickness as
 * defaults, passing all three parameters straight through.
 */
package com.galvitor.core.ui.compose

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galvitor.core.ui.theme.dropdownBorder

/**
 * The default colour is read from MaterialTheme during composition, so it follows the current
 * theme.
 */
@Composable
fun DividerComposable(
    modifier: Modifier = Modifier,
    colour: Color = MaterialTheme.colors.dropdownBorder,
    thickness: Dp = 1.dp
) {
    Divider(
        modifier = modifier,
        color = colour,
        thickness = thickness
    )
}
