/*
 * Builds a RefreshMegaNav use case from five scope-resolved dependencies and ignores any
 * parameters passed by the caller.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.RefreshMegaNav
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RefreshMegaNavDefinition : (Scope, ParametersHolder) -> RefreshMegaNav {

    /**
     * The argument types are inferred by position from the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RefreshMegaNav(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )

}
