/*
 * Wraps screen content in the app theme and a Scaffold whose snackbar host renders through
 * SnackbarComposable. One remembered SnackbarHostState is shared: the Scaffold displays from it
 * and content receives it to queue snackbars. ShowSnackbar shows a snackbar on that state from a
 * coroutine and routes the result to one of two callbacks.
 */
package com.galvitor.core.ui

import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.galvitor.core.ui.compose.scaffold.SnackbarComposable
import com.galvitor.core.ui.theme.GalviTorTheme

@Composable
public fun BaseScreen(
    modifier: Modifier = Modifier,
    content: @Composable (SnackbarHostState) -> Unit
) {
    // remember keeps one state across recompositions, so snackbars queued by content reach the
    // host the Scaffold draws.
    val snackbarHostState = remember { SnackbarHostState() }

    GalviTorTheme {
        Scaffold(
            scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState),
            snackbarHost = {
                SnackbarHost(hostState = it) {
                    // The screen's modifier goes to each snackbar, not to the Scaffold.
                    SnackbarComposable(data = it, modifier = modifier)
                }
            }
        ) {
            content.invoke(snackbarHostState)
        }
    }
}


@Composable
public fun SnackbarHostState.ShowSnackbar(
    message: String,
    actionLabel: String? = null,
    duration: SnackbarDuration = SnackbarDuration.Short,
    onDismissed: () -> Unit = {},
    onActionPerformed: () -> Unit = {}
) {
    // Keyed on the message, options and callbacks, so a change shows the new snackbar; leaving
    // composition cancels the pending snackbar.
    LaunchedEffect(this, message, actionLabel, duration, onDismissed, onActionPerformed) {
        // showSnackbar suspends until the snackbar is dismissed or its action tapped, waiting its
        // turn if another is showing.
        when (this@ShowSnackbar.showSnackbar(message, actionLabel, duration)) {
            SnackbarResult.Dismissed -> onDismissed.invoke()
            SnackbarResult.ActionPerformed -> onActionPerformed.invoke()
        }
    }
}
