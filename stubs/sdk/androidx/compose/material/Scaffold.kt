// Stand-in for Material 2 (androidx.compose.material) over material3: Scaffold with its drawer and snackbar host,
// ScaffoldState/DrawerState, the snackbar host state and Snackbar, handed on to material3's
// ModalNavigationDrawer, Scaffold, SnackbarHost and Snackbar.
package androidx.compose.material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.DrawerValue as M3DrawerValue
import androidx.compose.material3.SnackbarDuration as M3SnackbarDuration
import androidx.compose.material3.SnackbarResult as M3SnackbarResult

enum class DrawerValue { Closed, Open }

/**
 * Material 2's DrawerState has a public constructor and also offers targetValue, offset,
 * isAnimationRunning, animateTo and snapTo; this stub wraps material3's state and gives none of
 * those.
 */
class DrawerState internal constructor(internal val state: androidx.compose.material3.DrawerState) {
    val currentValue: DrawerValue
        get() = if (state.currentValue == M3DrawerValue.Open) DrawerValue.Open else DrawerValue.Closed
    val isOpen: Boolean get() = state.isOpen
    val isClosed: Boolean get() = state.isClosed
    suspend fun open() = state.open()
    suspend fun close() = state.close()
}

/**
 * Material 2's version also takes a confirmStateChange callback; this one has no way to veto a
 * drawer change.
 */
@Composable
fun rememberDrawerState(initialValue: DrawerValue): DrawerState {
    val state = androidx.compose.material3.rememberDrawerState(
        if (initialValue == DrawerValue.Open) M3DrawerValue.Open else M3DrawerValue.Closed
    )
    return remember(state) { DrawerState(state) }
}

class ScaffoldState(val drawerState: DrawerState, val snackbarHostState: SnackbarHostState)

@Composable
fun rememberScaffoldState(
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
): ScaffoldState = remember(drawerState, snackbarHostState) { ScaffoldState(drawerState, snackbarHostState) }

enum class SnackbarDuration(internal val duration: M3SnackbarDuration) {
    Short(M3SnackbarDuration.Short), Long(M3SnackbarDuration.Long), Indefinite(M3SnackbarDuration.Indefinite)
}

enum class SnackbarResult { Dismissed, ActionPerformed }

interface SnackbarData {
    val message: String
    val actionLabel: String?
    val duration: SnackbarDuration
    fun performAction()
    fun dismiss()
}

/** Shows one snackbar at a time through material3's host state. */
class SnackbarHostState {
    internal val state = androidx.compose.material3.SnackbarHostState()

    val currentSnackbarData: SnackbarData? get() = state.currentSnackbarData?.let(::wrap)

    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short
    ): SnackbarResult =
        when (state.showSnackbar(message, actionLabel, false, duration.duration)) {
            M3SnackbarResult.ActionPerformed -> SnackbarResult.ActionPerformed
            M3SnackbarResult.Dismissed -> SnackbarResult.Dismissed
        }

    internal companion object {
        fun wrap(data: androidx.compose.material3.SnackbarData): SnackbarData = object : SnackbarData {
            override val message get() = data.visuals.message
            override val actionLabel get() = data.visuals.actionLabel
            override val duration
                get() = SnackbarDuration.values().first { it.duration == data.visuals.duration }
            override fun performAction() = data.performAction()
            override fun dismiss() = data.dismiss()
        }
    }
}

@Composable
fun SnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) }
) = androidx.compose.material3.SnackbarHost(hostState.state, modifier) { snackbar(SnackbarHostState.wrap(it)) }

/**
 * The elevation argument is ignored here, unlike Material 2, which draws the snackbar's shadow at
 * that height; material3's snackbar keeps its own elevation.
 */
@Composable
fun Snackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    actionOnNewLine: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small,
    backgroundColor: Color = MaterialTheme.colors.onSurface,
    contentColor: Color = MaterialTheme.colors.surface,
    actionColor: Color = MaterialTheme.colors.primary,
    elevation: Dp = 6.dp
) = androidx.compose.material3.Snackbar(
    modifier = modifier.padding(12.dp),
    action = snackbarData.actionLabel?.let { label ->
        { TextButton(onClick = snackbarData::performAction) { Text(label, color = actionColor) } }
    },
    actionOnNewLine = actionOnNewLine,
    shape = shape,
    containerColor = backgroundColor,
    contentColor = contentColor
) {
    Text(snackbarData.message)
}

/**
 * Material 2's Scaffold: the drawer is material3's modal navigation drawer around material3's Scaffold, whose
 * snackbar host is given the scaffold state's host state.
 */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    drawerContent: @Composable (ColumnScope.() -> Unit)? = null,
    drawerGesturesEnabled: Boolean = true,
    backgroundColor: Color = MaterialTheme.colors.background,
    content: @Composable (PaddingValues) -> Unit
) {
    // Material 2's Scaffold also takes a top bar, a bottom bar, a floating action button and
    // drawer shape and colour parameters; this stub accepts none of them.
    val scaffold = @Composable {
        androidx.compose.material3.Scaffold(
            modifier = modifier,
            snackbarHost = { snackbarHost(scaffoldState.snackbarHostState) },
            containerColor = backgroundColor,
            content = content
        )
    }
    if (drawerContent == null) {
        scaffold()
    } else {
        androidx.compose.material3.ModalNavigationDrawer(
            drawerContent = { androidx.compose.material3.ModalDrawerSheet(content = drawerContent) },
            drawerState = scaffoldState.drawerState.state,
            gesturesEnabled = drawerGesturesEnabled,
            content = scaffold
        )
    }
}
