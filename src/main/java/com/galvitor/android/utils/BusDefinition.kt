/*
 * Supplies the shared Bus by returning MatchesBus.getInstance(), ignoring both the scope and any
 * parameters passed in.
 */
package com.galvitor.android.utils

import com.galvitor.domain.events.MatchesBus
import com.squareup.otto.Bus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BusDefinition : (Scope, ParametersHolder) -> Bus {
    override fun invoke(scope: Scope, params: ParametersHolder): Bus = MatchesBus.getInstance()
}
