/*
 * Reads the "canary" flag from the scope's KeyValueDatabase each time it is invoked.
 */
package com.galvitor.utils

import com.galvitor.data.persistence.KeyValueDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CanaryDefinition : (Scope, ParametersHolder) -> Boolean {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean {
        // When the key has never been stored, this returns false.
        return scope.get<KeyValueDatabase>().getBoolean("canary", false)
    }

}
