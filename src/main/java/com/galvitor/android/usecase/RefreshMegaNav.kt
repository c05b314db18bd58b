/*
 * Fetches the mega navigation and, only when one is returned, passes it to the category manager
 * and saves it as JSON under a key built from the current user's language parameter.
 */
package com.galvitor.android.usecase

import com.google.gson.Gson
import com.galvitor.android.managers.CategoryManager
import com.galvitor.network.repository.AppLaunchRepository
import com.galvitor.redux.FashionStore
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.sharedpreferences.SharedPreferenceKeys

class RefreshMegaNav(
    private val repository: AppLaunchRepository,
    private val categoryManager: CategoryManager,
    private val database: KeyValueDatabase,
    private val store: FashionStore,
    private val gson: Gson
) {
    suspend fun execute(updateUi: Boolean) {
        // A null result skips both steps, leaving the stored copy unchanged.
        repository.getMegaNav()?.let {
            categoryManager.setCategories(it, updateUi)
            database.put(
                SharedPreferenceKeys.AppConfiguration.buildMegaNavKey(store.currentState.userState.languageParameter),
                gson.toJson(it)
            )
        }
    }
}
