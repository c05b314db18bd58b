/*
 * Builds a RefreshAppConfig by resolving its four constructor arguments from the Koin scope. A
 * missing binding makes scope.get() throw when invoke runs.
 */
package com.galvitor.android.utils

import com.galvitor.domain.usecases.RefreshAppConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshAppConfigFactory : ((Scope, ParametersHolder) -> RefreshAppConfig) {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): RefreshAppConfig =
        RefreshAppConfig(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
