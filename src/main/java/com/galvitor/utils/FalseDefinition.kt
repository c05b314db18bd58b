/*
 * Definition that always yields false and ignores both the scope and the parameters.
 */
package com.galvitor.utils

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FalseDefinition : (Scope, ParametersHolder) -> Boolean {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean = false
}
