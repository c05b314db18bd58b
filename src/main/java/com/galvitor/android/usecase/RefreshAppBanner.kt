/*
 * Publishes app-banner state through resourceModifier in sequence: an optional cached Success,
 * then Loading, then Success or Error. A fetched banner is saved as Gson JSON under the "Banner"
 * key, and getCachedBanner reads it back on a later call.
 */
package com.galvitor.android.usecase

import com.google.gson.Gson
import com.galvitor.core.models.Banner
import com.galvitor.core.models.exceptions.MFException
import com.galvitor.network.repository.AppLaunchRepository
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.state.containers.BannerResourceModifier
import com.galvitor.state.containers.Resource

class RefreshAppBanner(
    private val repository: AppLaunchRepository,
    private val database: KeyValueDatabase,
    private val gson: Gson,
    private val resourceModifier: BannerResourceModifier
) {
    /**
     * With allowCache false, observers get Loading first; with a cached banner, they see Success,
     * Loading, then a final Success or Error.
     */
    suspend fun execute(allowCache: Boolean = true) {
        // Offer a cached banner immediately if requested.
        if (allowCache) {
            getCachedBanner()
                ?.run {
                    resourceModifier.update(Resource.Success(this))
                }
        }

        // Clear out the cache ready for a new banner.
        database.remove("Banner")

        // Notify that we're now loading.
        resourceModifier.update(Resource.Loading())

        // Check if we can get a new banner from the repository.
        getLiveBanner()
            ?.let { banner ->
                database.put("Banner", gson.toJson(banner))

                resourceModifier.update(Resource.Success(banner))
            }
            ?: run {
                // The cache was removed before the fetch, so after a failure the next call has no
                // cached banner to offer.
                resourceModifier.update(Resource.Error(MFException.RefreshAppBanner()))
            }
    }

    private fun getCachedBanner(): Banner? {
        return when {
            database.contains("Banner") -> {
                // The stored JSON comes from gson.toJson, so Banner's fields must stay readable by
                // both sides of this round trip.
                gson.fromJson(database.getString("Banner"), Banner::class.java)
            }
            else -> null
        }
    }

    private suspend fun getLiveBanner(): Banner? {
        return repository.getAppBanner()
    }
}
