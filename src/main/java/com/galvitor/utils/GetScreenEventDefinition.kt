/*
 * Creates a fresh GetScreenEvent with no dependencies each time it is invoked, leaving the scope
 * and parameters unused.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.GetScreenEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetScreenEventDefinition : (Scope, ParametersHolder) -> GetScreenEvent {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetScreenEvent()
}
