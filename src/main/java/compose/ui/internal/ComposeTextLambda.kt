/*
 * Runs one of four animation or swipe composables again with arguments captured at construction.
 * The general constructor takes kind from the caller and serves kinds 0 and 1, content animation
 * over a transition or over a plain state. Two further constructors pin kind 2 for transition
 * visibility and kind 3 for swipe-to-dismiss. The untyped fields state, content and params hold
 * different types per kind, and invoke casts them back before each call.
 */
package compose.ui.internal

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import content.ContentAnimations
import kotlin.jvm.internal.Lambda
import material.DismissStateHolder
import material.SwipeToDismissSupport
import support.ComposeSupport
import transition.AnimationTransition
import visibility.VisibilityAnimations

// Restart lambda: [kind] selects which composable is invoked again.
class ComposeTextLambda : Lambda<Unit>, (Any?, Any?) -> Unit {
    val kind: Int
    val onClick: Function1<*, *>
    val style: Modifier
    /**
     * AnimationTransition for kinds 0 and 2, DismissStateHolder for kind 3, and passed uncast to
     * animatedContent for kind 1.
     */
    val state: Any?
    val content: Any?
    val modifier: Function<*>
    /**
     * Holds a Function1 for kind 0, a String for kind 1, an EnterAnimation for kind 2 and a Set
     * for kind 3.
     */
    val params: Any?
    val changedFlags: Int
    val defaultFlags: Int

    /**
     * Pins kind 3; both content and modifier receive Function3 values, which swipeToDismiss takes
     * in that order after the callback.
     */
    constructor(
        state: DismissStateHolder,
        style: Modifier,
        params: Set<*>,
        onClick: Function1<*, *>,
        content: Function3<*, *, *, *>,
        modifier: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        this.kind = 3
        this.state = state
        this.style = style
        this.params = params
        this.onClick = onClick
        this.content = content
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        state: Any?,
        style: Modifier,
        onClick: Function1<*, *>,
        content: Alignment,
        params: Any?,
        modifier: Function4<*, *, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.state = state
        this.style = style
        this.onClick = onClick
        this.content = content
        this.params = params
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Pins kind 2; params takes the enter animation and content the exit animation, and invoke
     * passes them in that order.
     */
    constructor(
        state: AnimationTransition,
        onClick: Function1<*, *>,
        style: Modifier,
        params: EnterAnimation,
        content: ExitAnimation,
        modifier: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        this.kind = 2
        this.state = state
        this.onClick = onClick
        this.style = style
        this.params = params
        this.content = content
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    override fun invoke(a: Any?, b: Any?) {
        invoke(a as Composer, (b as Number).toInt())
    }

    fun invoke(composer: Composer, changed: Int) {
        // Any kind above 2 falls to swipeToDismiss, the only branch that runs the flags through
        // ComposeSupport.updateChangedFlags; the other branches only set the lowest bit.
        when (kind) {
            0 -> ContentAnimations.animatedContentOfTransition(
                state as AnimationTransition,
                style,
                onClick,
                content as Alignment,
                params as Function1<*, *>,
                modifier as Function4<*, *, *, *, *>,
                composer,
                changedFlags or 1,
                defaultFlags
            )

            1 -> ContentAnimations.animatedContent(
                state,
                style,
                onClick,
                content as Alignment,
                params as String,
                modifier as Function4<*, *, *, *, *>,
                composer,
                changedFlags or 1,
                defaultFlags
            )

            2 -> VisibilityAnimations.animatedVisibilityOfTransition(
                state as AnimationTransition,
                onClick,
                style,
                params as EnterAnimation,
                content as ExitAnimation,
                modifier as Function3<*, *, *, *>,
                composer,
                changedFlags or 1,
                defaultFlags
            )

            else -> SwipeToDismissSupport.swipeToDismiss(
                state as DismissStateHolder,
                style,
                params as Set<*>,
                onClick,
                content as Function3<*, *, *, *>,
                modifier as Function3<*, *, *, *>,
                composer,
                ComposeSupport.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
