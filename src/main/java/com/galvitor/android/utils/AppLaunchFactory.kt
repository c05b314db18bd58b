/*
 * Builds an AppLaunch for Koin by resolving each of its fourteen constructor arguments from the
 * given scope. Each scope.get() infers the wanted type from its argument position, and parameters
 * is ignored.
 */
package com.galvitor.android.utils

import com.galvitor.android.usecase.AppLaunch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppLaunchFactory : ((Scope, ParametersHolder) -> AppLaunch) {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): AppLaunch = AppLaunch(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
