/*
 * Captures every argument of one visibility-animation call and, when invoked with a composer,
 * calls that same function again with them. Any kind other than 0 takes the column path, and state
 * is cast to the scope type that path expects.
 */
package compose.ui.internal

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import layout.ColumnLayoutScope
import layout.RowLayoutScope
import visibility.VisibilityAnimations

// Restart lambda: [kind] selects the row or the column variant.
class ComposeDialogLambda : Lambda<Unit>, (Any?, Any?) -> Unit {
    val kind: Int
    val enabled: Boolean
    val style: Modifier
    val colors: EnterAnimation
    val shape: ExitAnimation
    val label: String?
    val onClick: Function3<*, *, *, *>
    /**
     * Cast to RowLayoutScope for kind 0 and to ColumnLayoutScope otherwise, so a scope of the
     * wrong type fails only when invoke runs.
     */
    val state: Any?
    val changedFlags: Int
    val defaultFlags: Int

    constructor(
        state: Any?,
        enabled: Boolean,
        style: Modifier,
        colors: EnterAnimation,
        shape: ExitAnimation,
        label: String?,
        onClick: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.state = state
        this.enabled = enabled
        this.style = style
        this.colors = colors
        this.shape = shape
        this.label = label
        this.onClick = onClick
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Untyped entry point: the first argument must be the Composer and the second a Number,
     * otherwise the casts throw before any composable is reached.
     */
    override fun invoke(a: Any?, b: Any?) {
        invoke(a as Composer, (b as Number).toInt())
    }

    /**
     * The incoming changed value is not read; the flags captured at construction are passed on
     * with their lowest bit set, together with the unchanged default flags, so a replay always
     * sends the same flag pair.
     */
    fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> VisibilityAnimations.animatedVisibilityInRow(
                state as RowLayoutScope,
                enabled,
                style,
                colors,
                shape,
                label,
                onClick,
                composer,
                changedFlags or 1,
                defaultFlags
            )

            else -> VisibilityAnimations.animatedVisibilityInColumn(
                state as ColumnLayoutScope,
                enabled,
                style,
                colors,
                shape,
                label,
                onClick,
                composer,
                changedFlags or 1,
                defaultFlags
            )
        }
    }
}
