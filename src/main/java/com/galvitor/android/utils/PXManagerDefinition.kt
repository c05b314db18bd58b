/*
 * Returns the PerimeterX SDK's shared PXManager from PXManager.getInstance() without adding any
 * configuration of its own.
 */
package com.galvitor.android.utils

import com.perimeterx.msdk.PXManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PXManagerDefinition : (Scope, ParametersHolder) -> PXManager {
    override fun invoke(scope: Scope, params: ParametersHolder) : PXManager = PXManager.getInstance()
}
