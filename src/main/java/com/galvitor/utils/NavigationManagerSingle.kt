/*
 * Builds a NavigationManager from a Koin scope, resolving all six constructor arguments by type; a
 * new constructor parameter needs another get().
 */
package com.galvitor.utils

import com.galvitor.domain.managers.NavigationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NavigationManagerSingle : (Scope, ParametersHolder) -> NavigationManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationManager {
        return NavigationManager(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
