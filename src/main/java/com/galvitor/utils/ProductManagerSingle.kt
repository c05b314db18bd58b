/*
 * Builds a ProductManager from a Koin scope, resolving its four constructor arguments by their
 * declared types; passed parameters are ignored.
 */
package com.galvitor.utils

import com.galvitor.domain.managers.ProductManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProductManagerSingle : (Scope, ParametersHolder) -> ProductManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductManager {
        return ProductManager(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
