/*
 * Builds a FentetecManager by handing a constructor lambda to ManagerFactory.create, so what
 * create does with that lambda decides which instance is returned.
 */
package com.galvitor.android.utils

import com.galvitor.android.ManagerFactory
import com.galvitor.domain.managers.FentetecManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FentetecManagerDefinition : (Scope, ParametersHolder) -> FentetecManager {
    override fun invoke(scope: Scope, params: ParametersHolder): FentetecManager = ManagerFactory.create {
        FentetecManager()
    }
}
