/*
 * Consumes every pointer change that reaches this node while disabled is true; otherwise returns
 * the modifier unchanged.
 */
package com.galvitor.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.disableInteractions(disabled: Boolean) = if (disabled) {
    pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) {
                // The Initial pass runs parent-first, so changes are consumed before descendants
                // handle them.
                awaitPointerEvent(PointerEventPass.Initial).changes.forEach { pointerInputChange: PointerInputChange ->
                    pointerInputChange.consume()
                }
            }
        }
    }
} else {
    this
}
