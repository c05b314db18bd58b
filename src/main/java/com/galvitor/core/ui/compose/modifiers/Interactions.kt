package com.galvitor.core.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.consumeAllChanges
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Disables interactions for a modifier chain by consuming child gestures.
 *
 * @param disabled Should interactions be disabled
 */
fun Modifier.disableInteractions(disabled: Boolean) =
    if (disabled) {
        // The Unit key means this loop never restarts; it runs until the modifier leaves
        // composition.
        pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // The Initial pass reaches this node before its children, so every change is
                    // consumed before any child gesture detector can react to it.
                    awaitPointerEvent(PointerEventPass.Initial).changes.forEach { pointerInputChange ->
                        pointerInputChange.consumeAllChanges()
                    }
                }
            }
        }
    } else {
        this
    }
