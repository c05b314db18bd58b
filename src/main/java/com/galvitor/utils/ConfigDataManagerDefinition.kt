/*
 * Koin definition that builds the concrete ConfigDataManager but returns it as
 * ConfigDataManagerInterface, so consumers resolve the interface type.
 */
package com.galvitor.utils

import com.galvitor.domain.managers.ConfigDataManager
import com.galvitor.domain.managers.ConfigDataManagerInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigDataManagerDefinition : (Scope, ParametersHolder) -> ConfigDataManagerInterface {

  override fun invoke(scope: Scope, params: ParametersHolder): ConfigDataManagerInterface {
    // All four arguments are resolved by type, and resolution fails here if any one has no
    // definition.
    return ConfigDataManager(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
  }
}
