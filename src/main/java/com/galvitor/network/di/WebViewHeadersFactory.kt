/*
 * Builds a new GetWebViewHeaders on each lookup, passing one dependency resolved by type and the
 * IS_CANARY boolean looked up by its qualifier.
 */
package com.galvitor.network.di

import com.galvitor.data.common.NamedInjections
import com.galvitor.domain.usecases.GetWebViewHeaders
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebViewHeadersFactory : (Scope, ParametersHolder) -> GetWebViewHeaders {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetWebViewHeaders =
        GetWebViewHeaders(scope.get(), scope.get(NamedInjections.Build.IS_CANARY))
}
