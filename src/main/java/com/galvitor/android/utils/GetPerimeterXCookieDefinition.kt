/*
 * Creates a GetPerimeterXCookie use case and resolves its single constructor dependency from the
 * Koin scope by the parameter's declared type.
 */
package com.galvitor.android.utils

import com.galvitor.android.usecase.GetPerimeterXCookie
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPerimeterXCookieDefinition : (Scope, ParametersHolder) -> GetPerimeterXCookie {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPerimeterXCookie = GetPerimeterXCookie(scope.get())
}
