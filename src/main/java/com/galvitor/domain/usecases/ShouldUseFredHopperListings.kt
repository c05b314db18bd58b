/*
 * Parses a remote-config JSON array of URL prefixes and returns true only when url starts with
 * none of them. For example, the prefix "/sale" makes "/sale/shoes" return false, while an empty
 * array returns true.
 */
package com.galvitor.domain.usecases

import com.google.gson.Gson
import com.galvitor.utils.helper.RemoteConfigHelper
import com.google.gson.reflect.TypeToken

class ShouldUseFredHopperListings(private val remoteConfigHelper: RemoteConfigHelper,
                                  private val gson: Gson) {

    fun execute(url: String): Boolean {

        val legacyListingPages = gson.fromJson<List<String>>(remoteConfigHelper.getLegacyListingPages(),
                object : TypeToken<List<String>>() {}.type)

        return legacyListingPages.none {
            url.startsWith(it)
        }
    }
}
