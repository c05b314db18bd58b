/*
 * Supplies GetDeepLinkIntent to Koin by resolving its five constructor arguments from the scope,
 * each by the type the constructor expects at that position. Call-time parameters are unused.
 */
package com.galvitor.android.utils

import com.galvitor.domain.usecases.GetDeepLinkIntent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDeepLinkIntentFactory : ((Scope, ParametersHolder) -> GetDeepLinkIntent) {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetDeepLinkIntent =
            GetDeepLinkIntent(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get()
            )
}
