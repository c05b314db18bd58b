/*
 * Koin definition that builds LoginManager from seven dependencies resolved from the scope, all by
 * type except one.
 */
package com.galvitor.utils

import com.galvitor.data.common.NamedInjections
import com.galvitor.domain.managers.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginManagerDefinition : (Scope, ParametersHolder) -> LoginManager {

  override fun invoke(scope: Scope, params: ParametersHolder): LoginManager {
    // The fourth argument is looked up under the NamedInjections.Retrofit.AUTHORIZED qualifier,
    // which selects that named definition over any unqualified one of the same type.
    return LoginManager(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(NamedInjections.Retrofit.AUTHORIZED),
        scope.get(),
        scope.get(),
        scope.get(),
    )
  }
}
