/*
 * Koin definition for an encrypted preferences DataStore, built by
 * DataStoreFactory.createEncryptedDataStore from one dependency resolved from the scope.
 */
package com.galvitor.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galvitor.data.persistence.DataStoreFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EncryptedPreferencesDataStoreDefinition : (Scope, ParametersHolder) -> DataStore<Preferences> {

  override fun invoke(scope: Scope, params: ParametersHolder): DataStore<Preferences> {
    // The name "encrypted_preferences" keeps this store apart from the store the factory creates
    // under "user_preferences".
    return DataStoreFactory.createEncryptedDataStore(
        scope.get(), "encrypted_preferences")
  }
}
