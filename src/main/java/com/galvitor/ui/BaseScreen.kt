/*
 * Wraps screen content in the app theme and a Scaffold holding a snackbar host and a drawer, and
 * lets composables show a snackbar and react to how it ended. BaseScreen passes its
 * SnackbarHostState to content, so content can call ShowSnackbar on the host the Scaffold
 * displays.
 */
package com.galvitor.ui

import androidx.compose.material.DrawerValue
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.galvitor.ui.compose.scaffold.SnackbarComposable
import com.galvitor.ui.drawer.composable.Drawer
import com.galvitor.ui.theme.GalviTorTheme
import kotlinx.coroutines.CoroutineScope

/**
 * The default scaffoldState is built on snackbarHostState. Passing scaffoldState without the
 * matching host state gives content a host the Scaffold never displays.
 */
@Composable
fun BaseScreen(
    snackBarModifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    scaffoldState: ScaffoldState  = rememberScaffoldState(snackbarHostState = snackbarHostState),
    closeDrawer: () -> Unit = {},
    content: @Composable (SnackbarHostState)  -> Unit,
) {
    // Recomposes only when the drawer flips between open and closed. Because this value also gates
    // drawerGesturesEnabled, a closed drawer cannot be swiped open, but an open one can be swiped
    // shut.
    val drawerOpen by remember {
        derivedStateOf {
            scaffoldState.drawerState.currentValue == DrawerValue.Open
        }
    }

    GalviTorTheme() {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = {
                SnackbarHost(hostState = it) { data ->
                    SnackbarComposable(data, snackBarModifier)
                }
            },
            drawerContent = {
                Drawer(drawerOpen, closeDrawer)
            },
            drawerGesturesEnabled = drawerOpen,
            content = {
                content(snackbarHostState)
            }
        )
    }
}

@Composable
fun SnackbarHostState.ShowSnackbar(
    message: String,
    actionLabel: String? = null,
    duration: SnackbarDuration = SnackbarDuration.Short,
    onDismissed: () -> Unit = {},
    onActionPerformed: () -> Unit = {},
) {
    // Keyed on every input, so recompositions with unchanged arguments reuse one lambda, and any
    // changed argument yields a new one.
    val block = remember(
        this, message, actionLabel, duration,
        onDismissed, onActionPerformed
    ) {
        // showSnackbar suspends until the snackbar is dismissed or its action is pressed. The
        // result then picks which callback runs.
        val block: suspend CoroutineScope.() -> Unit = {
            when (showSnackbar(message, actionLabel, duration)) {
                SnackbarResult.Dismissed -> onDismissed()
                SnackbarResult.ActionPerformed -> onActionPerformed()
            }
        }
        block
    }

    // Keyed on block, so this effect restarts whenever the message, options or callbacks change.
    LaunchedEffect(block, block)
}
