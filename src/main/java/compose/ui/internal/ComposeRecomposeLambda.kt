/*
 * Replays either an animated-visibility call or a tri-state checkbox call with the arguments
 * captured when the lambda was built. Each constructor fixes its own kind, 0 for visibility and 1
 * for the checkbox. It stores its parameters in shared untyped fields that invoke casts back to
 * the types each call needs. Any kind other than 0 is treated as the checkbox.
 */
package compose.ui.internal

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import interaction.MutableInteractions
import kotlin.jvm.internal.Lambda
import material.CheckboxColorSet
import material.CheckboxSupport
import support.ComposeSupport
import toggle.TriState
import visibility.VisibilityAnimations

// Restart lambda: [kind] selects which composable is invoked again.
class ComposeRecomposeLambda : Lambda<Unit>, (Any?, Any?) -> Unit {
    val kind: Int
    val owner: Any?
    val content: Any?
    val style: Modifier
    val enabled: Boolean
    val label: Any?
    val callback: Any?
    val changedFlags: Int
    val defaultFlags: Int

    /**
     * Kind 1: the TriState is stored in owner and the optional callback in content, so the
     * checkbox branch reads owner as its first argument.
     */
    constructor(
        content: TriState,
        owner: Function0<*>?,
        style: Modifier,
        enabled: Boolean,
        label: MutableInteractions,
        callback: CheckboxColorSet,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        this.kind = 1
        this.owner = content
        this.content = owner
        this.style = style
        this.enabled = enabled
        this.label = label
        this.callback = callback
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Kind 0: the enter animation goes to owner, the exit animation to content, the String to
     * label and the Function3 to callback.
     */
    constructor(
        enabled: Boolean,
        style: Modifier,
        content: EnterAnimation,
        label: ExitAnimation,
        callback: String,
        owner: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        this.kind = 0
        this.enabled = enabled
        this.style = style
        this.owner = content
        this.content = label
        this.label = callback
        this.callback = owner
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    override fun invoke(a: Any?, b: Any?) {
        invoke(a as Composer, (b as Number).toInt())
    }

    /**
     * The changed argument is ignored; every value comes from the fields, so a field whose stored
     * type does not fit its branch fails its cast here.
     */
    fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Passes the captured flags with only the lowest bit added, whereas the checkbox
            // branch also routes them through ComposeSupport.updateChangedFlags.
            0 -> VisibilityAnimations.animatedVisibility(
                enabled,
                style,
                owner as EnterAnimation,
                content as ExitAnimation,
                label as String,
                callback as Function3<*, *, *, *>,
                composer,
                changedFlags or 1,
                defaultFlags
            )

            else -> CheckboxSupport.triStateCheckbox(
                owner as TriState,
                content as Function0<*>?,
                style,
                enabled,
                label as MutableInteractions,
                callback as CheckboxColorSet,
                composer,
                ComposeSupport.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
