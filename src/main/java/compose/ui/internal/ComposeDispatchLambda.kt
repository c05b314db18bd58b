/*
 * Stores the receiver, two arguments, a content function and the flag pair of one composable call,
 * then issues that call again against a new composer. The general constructor takes kind from the
 * caller, while the second one fixes kind 3 and orders its parameters for the dropdown menu
 * content path. Kinds 0 to 3 reach crossfade, l_2.d, materialTheme and dropdownMenuContent in
 * turn, and every other kind reaches popup.
 */
package compose.ui.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.l_2
import lazylayout.ItemSource
import lazylayout.PrefetchHandle
import material.ColorPalette
import material.MenuSupport
import material.ShapeScale
import material.TypeScale
import popup.PopupOptions
import popup.PopupPlacement
import popup.PopupSupport
import support.ComposeSupport
import theme.ThemeSupport
import transition.FiniteSpec
import transition.MutableTransitionHolder

// Restart lambda: [kind] selects which composable is invoked again.
class ComposeDispatchLambda : Lambda<Unit>, (Any?, Any?) -> Unit {
    val kind: Int
    /**
     * Its expected type depends on kind: Modifier for kinds 0, 1 and 3, TypeScale for kind 2, and
     * an optional Function0 for the popup path.
     */
    val arg1: Any?
    val receiver: Any?
    val content: Function<*>
    /**
     * Expected as FiniteSpec, PrefetchHandle?, ShapeScale or MutableState for kinds 0 to 3, and as
     * PopupOptions for any other kind.
     */
    val arg2: Any?
    val changedFlags: Int
    val defaultFlags: Int

    constructor(
        receiver: Any?,
        arg1: Any?,
        arg2: Any?,
        content: Function<*>,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.receiver = receiver
        this.arg1 = arg1
        this.arg2 = arg2
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Fixes kind 3; arg2 receives the MutableState and arg1 the Modifier, matching the order in
     * which the dropdownMenuContent branch reads them.
     */
    constructor(
        receiver: MutableTransitionHolder,
        arg2: MutableState<*>,
        arg1: Modifier,
        content: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        this.kind = 3
        this.receiver = receiver
        this.arg2 = arg2
        this.arg1 = arg1
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    override fun invoke(a: Any?, b: Any?) {
        invoke(a as Composer, (b as Number).toInt())
    }

    /**
     * content is cast to Function3 for kinds 0 and 3 and to Function2 for the rest; the changed
     * parameter is ignored in favour of the stored flags.
     */
    fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The receiver is passed uncast here, and this is the only branch that hands over the
            // flags with just the low bit set; every other branch first runs them through
            // ComposeSupport.updateChangedFlags.
            0 -> ComposeSupport.crossfade(
                receiver,
                arg1 as Modifier,
                arg2 as FiniteSpec,
                content as Function3<*, *, *, *>,
                composer,
                changedFlags or 1,
                defaultFlags
            )

            1 -> l_2.d(
                receiver as ItemSource,
                arg1 as Modifier,
                arg2 as PrefetchHandle?,
                content as Function2<*, *, *>,
                composer,
                ComposeSupport.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )

            2 -> ThemeSupport.materialTheme(
                receiver as ColorPalette,
                arg1 as TypeScale,
                arg2 as ShapeScale,
                content as Function2<*, *, *>,
                composer,
                ComposeSupport.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )

            3 -> MenuSupport.dropdownMenuContent(
                receiver as MutableTransitionHolder,
                arg2 as MutableState<*>,
                arg1 as Modifier,
                content as Function3<*, *, *, *>,
                composer,
                ComposeSupport.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )

            else -> PopupSupport.popup(
                receiver as PopupPlacement,
                arg1 as Function0<*>?,
                arg2 as PopupOptions,
                content as Function2<*, *, *>,
                composer,
                ComposeSupport.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
