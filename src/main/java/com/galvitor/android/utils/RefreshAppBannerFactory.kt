/*
 * Builds a RefreshAppBanner from four dependencies that Koin resolves from the scope by the
 * constructor's parameter types. The ParametersHolder is ignored.
 */
package com.galvitor.android.utils

import com.galvitor.android.usecase.RefreshAppBanner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshAppBannerFactory : ((Scope, ParametersHolder) -> RefreshAppBanner) {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): RefreshAppBanner =
        RefreshAppBanner(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
