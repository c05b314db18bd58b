package com.galvitor.utils

import com.galvitor.domain.usecases.AppLaunch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppLaunchFactory : (Scope, ParametersHolder) -> AppLaunch {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppLaunch {
        // Fifteen scope lookups, each typed by its constructor slot; a new constructor parameter
        // needs another get() here.
        return AppLaunch(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get()
        )
    }
}
