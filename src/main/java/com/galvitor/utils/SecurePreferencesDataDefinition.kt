/*
 * Koin definition that builds SecurePreferencesData over the DataStore registered under the
 * DataStoreType.ENCRYPTED qualifier, plus one more dependency resolved by type.
 */
package com.galvitor.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galvitor.data.persistence.SecurePreferencesData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SecurePreferencesDataDefinition : (Scope, ParametersHolder) -> SecurePreferencesData {

  override fun invoke(scope: Scope, params: ParametersHolder): SecurePreferencesData {
    // The ENCRYPTED qualifier is what ties this wrapper to the encrypted store, and swapping it
    // for PLAIN would point it at the plain store instead.
    return SecurePreferencesData(
        scope.get<DataStore<Preferences>>(named(DataStoreType.ENCRYPTED)), scope.get())
  }
}
