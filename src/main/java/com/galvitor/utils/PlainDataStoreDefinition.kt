/*
 * Koin definition for the preferences DataStore named "user_preferences". It is created by
 * DataStoreFactory.createDataStore rather than its encrypted variant, using one dependency
 * resolved from the scope.
 */
package com.galvitor.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galvitor.data.persistence.DataStoreFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserPreferencesDataStoreDefinition : (Scope, ParametersHolder) -> DataStore<Preferences> {

  override fun invoke(scope: Scope, params: ParametersHolder): DataStore<Preferences> {
    return DataStoreFactory.createDataStore(scope.get(), "user_preferences")
  }
}
