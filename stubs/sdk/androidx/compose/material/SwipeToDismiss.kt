// Stand-in for Material 2 (androidx.compose.material) over material3: SwipeToDismiss, its state and thresholds,
// and BadgedBox and AppBarDefaults, handed on to material3's.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.material

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.DismissDirection as M3DismissDirection
import androidx.compose.material3.DismissValue as M3DismissValue

enum class DismissValue(internal val value: M3DismissValue) {
    Default(M3DismissValue.Default),
    DismissedToEnd(M3DismissValue.DismissedToEnd),
    DismissedToStart(M3DismissValue.DismissedToStart)
}

enum class DismissDirection(internal val direction: M3DismissDirection) {
    StartToEnd(M3DismissDirection.StartToEnd), EndToStart(M3DismissDirection.EndToStart)
}

/** How far a swipe must go before it settles on the next value. */
interface ThresholdConfig {
    /**
     * Material 2's ThresholdConfig computes from a start and an end value inside a Density scope;
     * here it gets only the distance, and Material 2's FixedThreshold has no counterpart.
     */
    fun computeThreshold(distance: Float): Float
}

/** A fraction of the swipe distance. */
data class FractionalThreshold(private val fraction: Float) : ThresholdConfig {
    override fun computeThreshold(distance: Float) = distance * fraction
}

/** The swipe state, over material3's; the thresholds are the ones the SwipeToDismiss showing it gives. */
@OptIn(ExperimentalMaterial3Api::class)
class DismissState(initialValue: DismissValue, confirmStateChange: (DismissValue) -> Boolean = { true }) {
    internal var thresholds: (DismissDirection) -> ThresholdConfig = { FractionalThreshold(0.5f) }

    internal val state: androidx.compose.material3.DismissState = androidx.compose.material3.DismissState(
        initialValue.value,
        { value: M3DismissValue -> confirmStateChange(DismissValue.values().first { it.value == value }) },
        { distance: Float ->
            val direction = if (requireOffsetOrZero() >= 0f) DismissDirection.StartToEnd else DismissDirection.EndToStart
            thresholds(direction).computeThreshold(distance)
        }
    )

    private fun requireOffsetOrZero(): Float = runCatching { state.requireOffset() }.getOrDefault(0f)

    val currentValue: DismissValue get() = DismissValue.values().first { it.value == state.currentValue }
    val targetValue: DismissValue get() = DismissValue.values().first { it.value == state.targetValue }
    val dismissDirection: DismissDirection?
        get() = state.dismissDirection?.let { d -> DismissDirection.values().first { it.direction == d } }

    fun isDismissed(direction: DismissDirection) = state.isDismissed(direction.direction)

    suspend fun reset() = state.reset()

    suspend fun snapTo(targetValue: DismissValue) = state.snapTo(targetValue.value)

    suspend fun animateTo(targetValue: DismissValue) = when (targetValue) {
        DismissValue.Default -> state.reset()
        DismissValue.DismissedToEnd -> state.dismiss(M3DismissDirection.StartToEnd)
        DismissValue.DismissedToStart -> state.dismiss(M3DismissDirection.EndToStart)
    }
}

/**
 * Uses plain remember, unlike Material 2's rememberSaveable, so the swipe state is lost when the
 * activity is recreated.
 */
@Composable
fun rememberDismissState(
    initialValue: DismissValue = DismissValue.Default,
    confirmStateChange: (DismissValue) -> Boolean = { true }
): DismissState = remember { DismissState(initialValue, confirmStateChange) }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeToDismiss(
    state: DismissState,
    modifier: Modifier = Modifier,
    directions: Set<DismissDirection> = setOf(DismissDirection.EndToStart, DismissDirection.StartToEnd),
    dismissThresholds: (DismissDirection) -> ThresholdConfig = { FractionalThreshold(0.5f) },
    background: @Composable RowScope.() -> Unit,
    dismissContent: @Composable RowScope.() -> Unit
) {
    // Thresholds reach the state only through this assignment on each composition. The default of
    // half the swipe distance differs from Material 2, whose default is a fixed distance.
    state.thresholds = dismissThresholds
    androidx.compose.material3.SwipeToDismiss(
        state = state.state,
        background = background,
        dismissContent = dismissContent,
        modifier = modifier,
        directions = directions.mapTo(mutableSetOf()) { it.direction }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BadgedBox(badge: @Composable BoxScope.() -> Unit, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    androidx.compose.material3.BadgedBox(badge, modifier, content)

object AppBarDefaults {
    val TopAppBarElevation: Dp = 4.dp
    val ContentPadding: PaddingValues = PaddingValues(start = 4.dp, end = 4.dp)
}
