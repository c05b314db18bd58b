/*
 * Supplies the compile-time BYPASS_PX flag from BuildConfig, ignoring the scope and the
 * parameters.
 */
package com.galvitor.utils

import com.galvitor.android.BuildConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BypassPxDefinition : (Scope, ParametersHolder) -> Boolean {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean = BuildConfig.BYPASS_PX
}
