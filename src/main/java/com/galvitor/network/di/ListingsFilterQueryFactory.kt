/*
 * Koin definition that builds BuildListingsFilterQuery from one dependency resolved by type;
 * networkModule registers it as a factory, so each lookup gets a new instance.
 */
package com.galvitor.network.di

import com.galvitor.network.usecase.BuildListingsFilterQuery
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListingsFilterQueryFactory : (Scope, ParametersHolder) -> BuildListingsFilterQuery {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BuildListingsFilterQuery =
        BuildListingsFilterQuery(scope.get())
}
