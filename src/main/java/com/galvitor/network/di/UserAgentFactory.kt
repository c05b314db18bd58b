/*
 * Koin definition that returns a fixed app version string, registered as a single of type String.
 */
package com.galvitor.network.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserAgentFactory : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String =
        "MFAndroidApp/2.4.1"
}
