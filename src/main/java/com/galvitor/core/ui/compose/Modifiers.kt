/*
 * Provides two click modifiers that differ only in feedback: one draws an unbounded ripple and the
 * other draws none. Each is built inside composed, so the remembered MutableInteractionSource
 * belongs to the element it is applied to and survives recomposition. Both leave the click label
 * and role unset.
 */
package com.galvitor.core.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.rippleClickable(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = rememberRipple(bounded = false),
            onClickLabel = null,
            role = null,
            onClick = onClick
        )
    )
}

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClickLabel = null,
            role = null,
            onClick = onClick
        )
    )
}
