/*
 * Two Modifier extensions make an element clickable and differ only in press feedback: one shows
 * none, the other a ripple. Both are built with composed so that remember keeps one
 * MutableInteractionSource per call site across recompositions. Each appends the clickable after
 * the receiver's existing modifiers via then.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A null indication removes the visual press feedback but keeps click handling.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    this.then(
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        )
    )
}

/**
 * rememberRipple supplies the default ripple as the press indication.
 */
fun Modifier.rippleClickable(onClick: () -> Unit): Modifier = composed {
    this.then(
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rememberRipple(),
            onClick = onClick
        )
    )
}
