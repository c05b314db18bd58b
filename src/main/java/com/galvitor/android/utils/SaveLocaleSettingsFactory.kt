/*
 * Builds SaveLocaleSettings from a single dependency taken from the Koin scope by its inferred
 * type. The parameters holder is never consulted.
 */
package com.galvitor.android.utils

import com.galvitor.domain.usecases.SaveLocaleSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveLocaleSettingsFactory : ((Scope, ParametersHolder) -> SaveLocaleSettings) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveLocaleSettings =
        SaveLocaleSettings(
                scope.get(),
        )
}
