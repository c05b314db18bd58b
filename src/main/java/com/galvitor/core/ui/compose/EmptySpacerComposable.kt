/*
 * Provides a composable that emits a Spacer of zero height, taking up no vertical space.
 */
package com.galvitor.core.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun EmptySpacerComposable() {
    Spacer(modifier = Modifier.height(0.dp))
}
