/*
 * Draws a divider whose colour defaults to the theme's dropdown border colour, with every argument
 * passed straight to the Material Divider.
 */
package com.galvitor.ui.compose

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galvitor.ui.theme.dropdownBorder

@Composable
fun DividerComposable(
    modifier: Modifier = Modifier,
    colour: Color = MaterialTheme.colors.dropdownBorder,
    thickness: Dp = 0.dp
) {
    Divider(
        modifier = modifier,
        color = colour,
        thickness = thickness
    )
}
