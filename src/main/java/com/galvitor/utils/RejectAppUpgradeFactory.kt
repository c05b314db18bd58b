/*
 * Creates a RejectAppUpgrade whose single constructor argument is resolved by type from the Koin
 * scope; the parameters holder is unused.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.upgrade.RejectAppUpgrade
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RejectAppUpgradeFactory : (Scope, ParametersHolder) -> RejectAppUpgrade {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RejectAppUpgrade {
        return RejectAppUpgrade(scope.get())
    }
}
