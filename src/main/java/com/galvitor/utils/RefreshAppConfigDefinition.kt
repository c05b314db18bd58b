/*
 * Builds a RefreshAppConfig use case from four dependencies resolved by type from the scope, and
 * reads no caller parameters.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.RefreshAppConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RefreshAppConfigDefinition : (Scope, ParametersHolder) -> RefreshAppConfig {

    /**
     * Each get() takes its type from the matching constructor position.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RefreshAppConfig(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )

}
