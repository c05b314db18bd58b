/*
 * Turns the new search API on when the remote config flag is true; only when it is false is the
 * stored preference read.
 */
package com.galvitor.search.domain.usecase

import com.galvitor.firebase.remoteconfig.RemoteConfigHelper
import com.galvitor.sharedpreferences.KeyValueDatabase

class ShouldUseNewSearchApi(
    private val remoteConfigHelper: RemoteConfigHelper,
    private val sharedPreferences: KeyValueDatabase
) {

    fun execute() =
            remoteConfigHelper.getBool("new_search_api_enabled") ||
                    sharedPreferences.getBoolean("enable_new_search_api")
}
