/*
 * Creates a SearchManager around one dependency resolved from the Koin scope by the constructor's
 * parameter type. The parameters are ignored.
 */
package com.galvitor.android.utils

import com.galvitor.domain.managers.SearchManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchManagerSingle : ((Scope, ParametersHolder) -> SearchManager) {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchManager =
        SearchManager(
            scope.get()
        )
}
