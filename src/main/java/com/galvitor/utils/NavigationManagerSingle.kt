package com.galvitor.utils

import com.galvitor.domain.managers.NavigationManager
import vn.ParametersHolder
import yn.Scope

class NavigationManagerSingle : Function2<Scope, ParametersHolder, NavigationManager> {
    override fun invoke(it: Scope, parameters: ParametersHolder): NavigationManager {
        // Six scope lookups, one for each constructor parameter, each typed by its position.
        return NavigationManager(it.get(), it.get(), it.get(), it.get(), it.get(), it.get())
    }
}
