/*
 * Builds the same content transform as ShapeBuilderLambda and ignores its scope. A fade-in plus a
 * scale-in, built on identical tween arguments, is joined by togetherWith to a fade-out on its own
 * tween. Each call makes new spec objects, and INSTANCE holds one shared lambda.
 */
package compose.ui.internal

import content.ContentAnimations
import kotlin.jvm.internal.Lambda
import support.ComposeSupport

class ShapeBuilderLambdaAlt : Lambda<Any?>(1), (ContentTransitionScope) -> Any? {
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
        val INSTANCE = ShapeBuilderLambdaAlt()
    }
}
