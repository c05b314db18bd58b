/*
 * Fetches the navigation menu, hands it to the category manager and caches it as JSON in the
 * key-value database; a null response changes neither and publishes no state.
 */
package com.galvitor.domain.usecases

import com.google.gson.Gson
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.persistence.SharedPreferenceKeys
import com.galvitor.data.repositories.AppLaunchRepository
import com.galvitor.domain.managers.CategoryManager

class RefreshMegaNav(
    private val repository: AppLaunchRepository,
    private val categoryManager: CategoryManager,
    private val database: KeyValueDatabase,
    private val store: FashionStore,
    private val gson: Gson
) {

    suspend fun execute(updateUi: Boolean) {
        val megaNav = repository.getMegaNav()
        if (megaNav != null) {
            categoryManager.setCategories(megaNav, updateUi)
            // The cache key uses the store's current language parameter rather than any argument,
            // so it follows whatever language the store holds right now.
            database.put(
                SharedPreferenceKeys.AppConfiguration.buildMegaNavKey(store.currentState.userState.languageParameter),
                gson.toJson(megaNav)
            )
        }
    }
}
