/*
 * Emits a Spacer with zero width, so it takes no horizontal space; its height is left unset.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun EmptySpacerComposable() {
    Spacer(modifier = Modifier.width(0.dp))
}
