/*
 * Provides the running device's API level from Build.VERSION.SDK_INT as an Int, ignoring the scope
 * and parameters.
 */
package com.galvitor.utils

import android.os.Build
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SdkVersionDefinition : (Scope, ParametersHolder) -> Int {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = Build.VERSION.SDK_INT
}
