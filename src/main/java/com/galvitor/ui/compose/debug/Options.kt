/*
 * Debug option rows built with Material components: a titled switch that reports each toggle, and
 * a full-width row holding a titled button.
 */
package com.galvitor.ui.compose.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Because remember keeps the state, initial is read only on first composition, so a later initial
 * value does not reset the switch.
 */
@Composable
fun BooleanOption(title: String, initial: Boolean, onChanged: (Boolean) -> Unit) {
    // Local state so the switch reflects the change immediately
    var checked by remember { mutableStateOf(initial) }

    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = MaterialTheme.typography.subtitle1)
        // The state updates before onChanged runs, so the switch flips even if the caller ignores
        // the value.
        Switch(checked = checked, onCheckedChange = {
            checked = it
            onChanged(it)
        })
    }
}

@Composable
fun ButtonOption(title: String, onClick: () -> Unit) {
    // The row spans the width, but the button keeps its own size at the start.
    Row(modifier = Modifier.fillMaxWidth()) {
        Button(onClick = onClick) {
            Text(title, style = MaterialTheme.typography.subtitle1)
        }
    }
}
