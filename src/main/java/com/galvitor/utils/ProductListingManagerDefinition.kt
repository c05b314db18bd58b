/*
 * Koin definition that builds ProductListingManager through its no-argument constructor, so
 * nothing is pulled from the scope.
 */
package com.galvitor.utils

import com.galvitor.domain.managers.ProductListingManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductListingManagerDefinition : (Scope, ParametersHolder) -> ProductListingManager {

  override fun invoke(scope: Scope, params: ParametersHolder): ProductListingManager {
    return ProductListingManager()
  }
}
