package com.galvitor.core.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

/**
 * Constant tag for identifying the loading spinner in tests or debugging.
 */
const val LOADING_SPINNER_TAG = "LoadingSpinner"

/**
 * A composable function that displays a loading spinner.
 *
 * @param modifier Modifier for the composable.
 * @param colour Color of the loading spinner. Defaults to the current content color of LocalContentColor.
 */
@Composable
fun LoadingSpinner(modifier: Modifier = Modifier, colour: Color = LocalContentColor.current) {
    // The caller's modifier is applied first, then the box fills the available space so the
    // spinner sits centred in it. The test tag lets UI tests find it through LOADING_SPINNER_TAG.
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTag(LOADING_SPINNER_TAG),
        contentAlignment = Alignment.Center
    ) {
        // The default colour is the content colour at the call site.
        CircularProgressIndicator(color = colour)
    }
}
