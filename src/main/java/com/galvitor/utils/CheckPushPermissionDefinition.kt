/*
 * Koin definition that builds CheckPushPermission, resolving its two dependencies from the scope
 * by the type each constructor parameter declares.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.CheckPushPermission
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckPushPermissionDefinition : (Scope, ParametersHolder) -> CheckPushPermission {

  override fun invoke(scope: Scope, params: ParametersHolder): CheckPushPermission {
    return CheckPushPermission(scope.get(), scope.get())
  }
}
