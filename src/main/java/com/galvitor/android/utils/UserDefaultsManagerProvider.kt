/*
 * Supplies the UserDefaultsManagerInterface binding with a new UserDefaultsManager built with no
 * arguments, so callers depend on the interface rather than the concrete class.
 */
package com.galvitor.android.utils

import com.galvitor.domain.managers.UserDefaultsManager
import com.galvitor.domain.managers.UserDefaultsManagerInterface

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDefaultsManagerProvider : (Scope, ParametersHolder) -> UserDefaultsManagerInterface {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UserDefaultsManagerInterface {
    return UserDefaultsManager()
  }
}
