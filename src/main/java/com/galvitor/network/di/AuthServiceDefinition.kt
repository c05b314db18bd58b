package com.galvitor.network.di

import com.galvitor.auth.network.AuthService
import com.galvitor.core.constants.NamedInjections
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for creating an AuthService.
 */
internal val AuthServiceDefinition: Scope.(ParametersHolder) -> AuthService = {
    createAuthService(
        baseUrl = buildBaseUrl(
            keyValueDatabase = get(),
            defaultEnvironment = "test-environment",
            defaultArtifactEndPoint = "https://www.storefront.example"
        ),
        isDebug = get(NamedInjections.Build.IS_DEBUG),
        userAgentInterceptor = get(),
        canaryInterceptor = get(),
        isCanary = get(NamedInjections.Build.IS_CANARY)
    )
}
