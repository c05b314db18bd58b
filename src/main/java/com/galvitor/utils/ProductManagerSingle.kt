package com.galvitor.utils

import com.galvitor.domain.managers.ProductManager
import vn.ParametersHolder
import yn.Scope

class ProductManagerSingle : Function2<Scope, ParametersHolder, ProductManager> {
    override fun invoke(it: Scope, parameters: ParametersHolder): ProductManager {
        // Four scope lookups, each typed by its constructor parameter position.
        return ProductManager(it.get(), it.get(), it.get(), it.get())
    }
}
