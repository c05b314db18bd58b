package com.galvitor.utils

import com.galvitor.domain.events.MatchesBus
import lh.d_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MatchesBusDefinition : (Scope, ParametersHolder) -> d_2 {
    override fun invoke(scope: Scope, it: ParametersHolder): d_2 = MatchesBus.getInstance()
}
