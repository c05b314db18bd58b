/*
 * Builds an AccessDebugMenu from the scope's FashionStore and the Boolean bound under the build
 * debug qualifier. Its type matches a Koin definition lambda, so it can serve as one.
 */
package com.galvitor.android.utils

import com.galvitor.ui.common.AccessDebugMenu
import com.galvitor.data.common.NamedInjections
import com.galvitor.android.modules.redux.FashionStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessDebugMenuFactory
  : (Scope, ParametersHolder) -> AccessDebugMenu {

  override fun invoke(scope: Scope, parameters: ParametersHolder): AccessDebugMenu {
    val store: FashionStore = scope.get()
    // The qualifier is needed because a plain Boolean lookup would not say which Boolean binding
    // to use.
    val isDebug = scope.get<Boolean>(NamedInjections.Build.IS_DEBUG)
    return AccessDebugMenu(store, isDebug)
  }

}
