/*
 * Builds a ConfigDataManager, returned as ConfigDataManagerInterface, from five dependencies that
 * Koin resolves from the scope by inferred type.
 */
package com.galvitor.android.utils

import com.galvitor.android.managers.ConfigDataManager
import com.galvitor.android.networking.LegacyNetworkQualifier
import com.galvitor.managers.ConfigDataManagerInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigDataManagerSingle : ((Scope, ParametersHolder) -> ConfigDataManagerInterface) {

    /**
     * The third argument is resolved under LegacyNetworkQualifier.firebase, so a definition with
     * that qualifier must exist. The other four use the unqualified bindings for their types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigDataManagerInterface {
        return ConfigDataManager(
            scope.get(),
            scope.get(),
            scope.get(LegacyNetworkQualifier.firebase),
            scope.get(),
            scope.get()
        )
    }
}
