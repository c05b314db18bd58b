/*
 * Returns a new SessionManager with no constructor arguments, so neither the scope nor the
 * parameters affect what invoke produces.
 */
package com.galvitor.android.utils

import com.galvitor.android.managers.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionManagerSingle : ((Scope, ParametersHolder) -> SessionManager) {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionManager {
        return SessionManager()
    }
}
