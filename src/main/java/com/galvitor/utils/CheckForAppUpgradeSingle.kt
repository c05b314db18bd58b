/*
 * Builds a CheckForAppUpgrade from a Koin scope, resolving each of its four constructor arguments
 * by the type of its slot.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.upgrade.CheckForAppUpgrade
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckForAppUpgradeSingle : (Scope, ParametersHolder) -> CheckForAppUpgrade {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckForAppUpgrade {
        return CheckForAppUpgrade(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
