/*
 * Supplies a fixed false for a Boolean definition and ignores both the scope and any parameters.
 */
package com.galvitor.android.utils

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CanaryDefaultProvider : (Scope, ParametersHolder) -> Boolean {

  override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean {
    return false
  }
}
