/*
 * Creates a JustInPromoManager by resolving both of its constructor arguments from the given Koin
 * scope; the parameters holder goes unused.
 */
package com.galvitor.utils

import com.galvitor.ui.views.home.JustInPromoManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class JustInPromoManagerFactory : (Scope, ParametersHolder) -> JustInPromoManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JustInPromoManager {
        return JustInPromoManager(scope.get(), scope.get())
    }
}
