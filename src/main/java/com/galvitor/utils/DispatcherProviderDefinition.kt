/*
 * Koin definition that returns defaultDispatcherProvider instead of constructing a
 * DispatcherProvider, so nothing is resolved from the scope.
 */
package com.galvitor.utils

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DispatcherProviderDefinition : (Scope, ParametersHolder) -> DispatcherProvider {
  override fun invoke(scope: Scope, params: ParametersHolder): DispatcherProvider {
    return defaultDispatcherProvider
  }
}
