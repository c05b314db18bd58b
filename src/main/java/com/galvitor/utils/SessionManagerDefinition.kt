/*
 * Koin definition that builds SessionManager, resolving its one constructor dependency from the
 * scope by the parameter's declared type.
 */
package com.galvitor.utils

import com.galvitor.domain.managers.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionManagerDefinition : (Scope, ParametersHolder) -> SessionManager {
  override fun invoke(scope: Scope, params: ParametersHolder): SessionManager {
    return SessionManager(scope.get())
  }
}
