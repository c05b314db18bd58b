/*
 * Builds RefreshMegaNav from five dependencies resolved out of the Koin scope by inferred type. If
 * any binding is absent, scope.get() throws while invoke runs.
 */
package com.galvitor.android.utils

import com.galvitor.domain.usecases.RefreshMegaNav
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshMegaNavFactory : ((Scope, ParametersHolder) -> RefreshMegaNav) {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): RefreshMegaNav =
        RefreshMegaNav(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
