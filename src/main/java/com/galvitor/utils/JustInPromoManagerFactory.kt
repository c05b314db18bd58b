package com.galvitor.utils

import com.galvitor.ui.views.home.JustInPromoManager
import vn.ParametersHolder
import yn.Scope

class JustInPromoManagerFactory : Function2<Scope, ParametersHolder, JustInPromoManager> {
    override fun invoke(it: Scope, parameters: ParametersHolder): JustInPromoManager {
        // Both arguments are resolved from the scope by their constructor parameter types.
        return JustInPromoManager(it.get(), it.get())
    }
}
