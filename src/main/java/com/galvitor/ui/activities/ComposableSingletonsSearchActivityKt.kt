/*
 * Holds one composable lambda, built once, that draws the search screen. The getter returns that
 * same instance. When composition allows skipping, the body skips its group instead of composing
 * SearchScreen.
 */
package com.galvitor.ui.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.galvitor.ui.SearchScreen

object `ComposableSingletons$SearchActivityKt` {
    @JvmField
    var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(-744626283, false, ::searchScreenContent)

    private fun searchScreenContent(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if (!((changed and 11) == 2 && composer.skipping)) {
            SearchScreen(null, composer, 0, 1)
        }
        else {
            composer.skipToGroupEnd()
        }
    }

    fun `getLambda_1$app_release`(): Function2<Composer, Int, Any?> {
        return lambda_1
    }

}
