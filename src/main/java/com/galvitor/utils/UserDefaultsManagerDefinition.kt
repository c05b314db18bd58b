/*
 * Creates a new UserDefaultsManager on each call and returns it typed as
 * UserDefaultsManagerInterface, so it is exposed under the interface type.
 */
package com.galvitor.utils

import com.galvitor.domain.managers.UserDefaultsManager
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserDefaultsManagerDefinition : (Scope, ParametersHolder) -> UserDefaultsManagerInterface {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserDefaultsManagerInterface = UserDefaultsManager()
}
