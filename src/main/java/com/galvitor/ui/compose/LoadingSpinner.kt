/*
 * Shows a circular progress indicator centred in a box that fills the space it is given.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

/**
 * UI tests can find the spinner through this semantics test tag.
 */
const val LOADING_SPINNER_TAG = "LoadingSpinner"

@Composable
fun LoadingSpinner(
    modifier: Modifier = Modifier,
    colour: Color = LocalContentColor.current
) {
    // fillMaxSize comes after the caller's modifier, so any size the caller sets still bounds the
    // box; the colour defaults to the current content colour.
    Box(modifier = modifier.fillMaxSize().semantics { testTag = LOADING_SPINNER_TAG }, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = colour)
    }
}
