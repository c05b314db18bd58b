/*
 * Returns a ProductListingManager built with no arguments, so neither the scope nor the parameters
 * are read. Each call constructs a new object.
 */
package com.galvitor.android.utils

import com.galvitor.domain.managers.ProductListingManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductListingManagerSingle : ((Scope, ParametersHolder) -> ProductListingManager) {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductListingManager =
        ProductListingManager()
}
