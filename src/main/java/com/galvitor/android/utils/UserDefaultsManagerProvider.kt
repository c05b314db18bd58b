package com.galvitor.android.utils

import com.galvitor.domain.managers.UserDefaultsManager
import com.galvitor.domain.managers.UserDefaultsManagerInterface

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDefaultsManagerProvider : Function2<Scope, ParametersHolder, UserDefaultsManagerInterface> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UserDefaultsManagerInterface {
    // Needs no scope lookups, and callers see the result only through its interface type.
    return UserDefaultsManager()
  }
}
