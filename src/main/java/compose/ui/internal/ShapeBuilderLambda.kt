/*
 * Builds a content transform that ignores the scope it receives. The entering side combines a
 * fade-in with a scale-in, both made from tweens with identical arguments. The exiting side is a
 * fade-out with its own tween. New spec objects are created on every call, while INSTANCE shares
 * the lambda.
 */
package compose.ui.internal

import content.ContentAnimations
import kotlin.jvm.internal.Lambda
import support.ComposeSupport

class ShapeBuilderLambda : Lambda<Any?>(1), (ContentTransitionScope) -> Any? {
    override fun invoke(obj: ContentTransitionScope): Any? {
        return ContentAnimations.togetherWith(
            TransitionFactory.fadeIn(
                ComposeSupport.tween(
                    220,
                    90,
                    null,
                    4
                ), 2
            ).plus(
                TransitionFactory.scaleIn(
                    ComposeSupport.tween(
                        220,
                        90,
                        null,
                        4
                    )
                )
            ),
            TransitionFactory.fadeOut(ComposeSupport.tween(90, 0, null, 6), 2)
        )
    }

    companion object {
        @JvmField
        val INSTANCE = ShapeBuilderLambda()
    }
}
