/*
 * Creates a NavigationManager from three dependencies resolved out of the Koin scope by inferred
 * type. Each of them must be bound before the first call.
 */
package com.galvitor.android.utils

import com.galvitor.android.managers.NavigationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationManagerSingle : ((Scope, ParametersHolder) -> NavigationManager) {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): NavigationManager =
        NavigationManager(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
