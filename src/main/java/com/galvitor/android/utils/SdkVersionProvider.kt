/*
 * Exposes the device's Android API level, Build.VERSION.SDK_INT, as an Int definition.
 */
package com.galvitor.android.utils

import android.os.Build

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkVersionProvider : (Scope, ParametersHolder) -> Int {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Int {
    return Build.VERSION.SDK_INT
  }
}
