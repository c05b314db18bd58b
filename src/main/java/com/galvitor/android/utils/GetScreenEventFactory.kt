/*
 * Returns a new GetScreenEvent on each call and takes nothing from the scope or the parameters, so
 * no other bindings must exist first.
 */
package com.galvitor.android.utils

import com.galvitor.domain.usecases.GetScreenEvent

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetScreenEventFactory
  : (Scope, ParametersHolder) -> GetScreenEvent {

  override fun invoke(scope: Scope, parameters: ParametersHolder): GetScreenEvent {
    return GetScreenEvent()
  }

}
