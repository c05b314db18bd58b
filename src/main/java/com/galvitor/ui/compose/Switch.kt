/*
 * Wraps the Material Switch and forwards every argument unchanged, so only the default colours
 * differ from the library switch; a caller that passes its own colours replaces the themed
 * unchecked thumb completely.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.galvitor.ui.theme.unchecked

/**
 * Source form of SwitchComposable.kt (the compiled form): a switch whose unchecked thumb takes the theme's
 * unchecked colour.
 */
@Composable
fun SwitchComposable(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colours: SwitchColors = SwitchDefaults.colors(uncheckedThumbColor = MaterialTheme.colors.unchecked)
) {
    // Arguments go by position, so they must stay in Material Switch's parameter order.
    Switch(checked, onCheckedChange, modifier, enabled, interactionSource, colours)
}
