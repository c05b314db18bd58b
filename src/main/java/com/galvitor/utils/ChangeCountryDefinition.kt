/*
 * Koin definition that builds ChangeCountry, resolving each of its three constructor dependencies
 * from the scope by parameter type.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.ChangeCountry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeCountryDefinition : (Scope, ParametersHolder) -> ChangeCountry {

  override fun invoke(scope: Scope, params: ParametersHolder): ChangeCountry {
    return ChangeCountry(scope.get(), scope.get(), scope.get())
  }
}
