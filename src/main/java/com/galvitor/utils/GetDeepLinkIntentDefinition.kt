/*
 * Koin definition that builds GetDeepLinkIntent, resolving all five constructor dependencies from
 * the scope by the type each parameter declares.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.GetDeepLinkIntent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDeepLinkIntentDefinition : (Scope, ParametersHolder) -> GetDeepLinkIntent {

    override fun invoke(scope: Scope, params: ParametersHolder): GetDeepLinkIntent {
        return GetDeepLinkIntent(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
