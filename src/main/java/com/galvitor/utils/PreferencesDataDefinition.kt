/*
 * Koin definition that builds PreferencesData on the DataStore registered under the
 * DataStoreType.PLAIN qualifier, plus one more dependency resolved by type.
 */
package com.galvitor.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galvitor.data.persistence.PreferencesData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PreferencesDataDefinition : (Scope, ParametersHolder) -> PreferencesData {

  override fun invoke(scope: Scope, params: ParametersHolder): PreferencesData {
    // More than one DataStore<Preferences> is defined, so an unqualified lookup would not single
    // out the plain store.
    return PreferencesData(scope.get<DataStore<Preferences>>(named(DataStoreType.PLAIN)), scope.get())
  }
}
