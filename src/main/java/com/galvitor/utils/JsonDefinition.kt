/*
 * Koin definition that supplies a kotlinx.serialization Json instance.
 */
package com.galvitor.utils

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonDefinition : (Scope, ParametersHolder) -> Json {

  override fun invoke(scope: Scope, params: ParametersHolder): Json {
    return Json {
      // Unknown keys in the input are skipped rather than raising an error, so extra fields don't
      // fail decoding.
      ignoreUnknownKeys = true
    }
  }
}
