/*
 * Koin definition that builds the Firebase Retrofit service, passing the injected IS_DEBUG flag to
 * createFirebaseService, which picks the endpoint path and body logging.
 */
package com.galvitor.network.di

import com.galvitor.core.constants.NamedInjections
import com.galvitor.network.service.FirebaseService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseServiceFactory : (Scope, ParametersHolder) -> FirebaseService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseService =
        createFirebaseService(scope.get(NamedInjections.Build.IS_DEBUG))
}
