/*
 * Exposes the build-time BuildConfig.BYPASS_PX flag as an injectable Boolean, so the value is
 * fixed when the app is compiled.
 */
package com.galvitor.android.utils

import com.galvitor.android.BuildConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BypassPxDefinition : (Scope, ParametersHolder) -> Boolean {
    override fun invoke(scope: Scope, params: ParametersHolder): Boolean = BuildConfig.BYPASS_PX
}
