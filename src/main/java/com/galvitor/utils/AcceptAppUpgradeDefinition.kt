/*
 * Koin definition, a function of scope and parameters, that builds AcceptAppUpgrade from one
 * dependency resolved by type.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.upgrade.AcceptAppUpgrade
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcceptAppUpgradeDefinition : (Scope, ParametersHolder) -> AcceptAppUpgrade {

  override fun invoke(scope: Scope, params: ParametersHolder): AcceptAppUpgrade {
    return AcceptAppUpgrade(scope.get())
  }
}
