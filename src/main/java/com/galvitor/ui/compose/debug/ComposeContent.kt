/*
 * Lets view-based screens show the debug composables by making a button or a switch the content of
 * a given ComposeView.
 */
package com.galvitor.ui.compose.debug

import androidx.compose.ui.platform.ComposeView

fun setButtonContent(title: String, composeView: ComposeView, onClick: () -> Unit) {
    composeView.setContent {
        ButtonOption(title = title, onClick = onClick)
    }
}

/**
 * A null initial value shows the switch as off.
 */
fun setToggleContent(title: String, composeView: ComposeView, initial: Boolean?, onChanged: (Boolean) -> Unit) {
    composeView.setContent {
        BooleanOption(title = title, initial = initial ?: false, onChanged = onChanged)
    }
}
