/*
 * Keeps a single composable lambda that shows the shopping bag host screen. It is exposed through
 * a public field and a getter that returns the same reference.
 */
package com.galvitor.ui.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.galvitor.ui.shoppingbag.ui.ShoppingBagHostScreen

object `ComposableSingletons$ShoppingBagActivityKt` {
    @JvmField
    var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(-334315087, false, ::shoppingBagHostContent)

    private fun shoppingBagHostContent(composer: Composer, changed: Int) {
        if (!((changed and 11) == 2 && composer.skipping))  {
            ShoppingBagHostScreen(null, null, composer, 0, 3)
        }
        else     {
            // Skipping keeps the host screen already composed in this group instead of running
            // ShoppingBagHostScreen again.
            composer.skipToGroupEnd()
        }
    }

    fun `getLambda_1$app_release`(): Function2<Composer, Int, Any?> {
        return lambda_1
    }

}
