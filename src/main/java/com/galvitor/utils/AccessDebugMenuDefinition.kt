/*
 * Koin definition that builds an AccessDebugMenu, passing the Boolean bound under the build debug
 * qualifier as its second argument.
 */
package com.galvitor.utils

import com.galvitor.data.common.NamedInjections
import com.galvitor.ui.common.AccessDebugMenu
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccessDebugMenuDefinition : (Scope, ParametersHolder) -> AccessDebugMenu {
    /**
     * The first argument is resolved by its type alone, with no qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        AccessDebugMenu(scope.get(), scope.get<Boolean>(NamedInjections.Build.IS_DEBUG))
}
