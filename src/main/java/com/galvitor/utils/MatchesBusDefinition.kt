/*
 * Returns MatchesBus.getInstance() typed as an Otto Bus, without consulting the scope or the
 * parameters.
 */
package com.galvitor.utils

import com.galvitor.domain.events.MatchesBus
import com.squareup.otto.Bus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MatchesBusDefinition : (Scope, ParametersHolder) -> Bus {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Bus = MatchesBus.getInstance()
}
