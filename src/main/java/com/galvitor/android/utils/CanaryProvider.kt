/*
 * Reads the stored "canary" flag from the KeyValueDatabase, resolved from the scope on each
 * invocation.
 */
package com.galvitor.android.utils

import com.galvitor.data.persistence.KeyValueDatabase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CanaryProvider : (Scope, ParametersHolder) -> Boolean {

  override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean {
    val keyValueDatabase : KeyValueDatabase = scope.get()
    // Falls back to false when nothing is stored under the key.
    return keyValueDatabase.getBoolean("canary", false)
  }
}
