/*
 * Koin definition that builds SaveLocaleSettings, resolving its single constructor dependency from
 * the scope by the parameter's declared type.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.SaveLocaleSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveLocaleSettingsDefinition : (Scope, ParametersHolder) -> SaveLocaleSettings {

  override fun invoke(scope: Scope, params: ParametersHolder): SaveLocaleSettings {
    return SaveLocaleSettings(scope.get())
  }
}
