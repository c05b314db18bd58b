/*
 * Contract for caching one drawer string together with its fetch time.
 */
package com.galvitor.data.persistence

interface CachedDrawerDataSource {
    var cachedTime: Long
    val cached: String?
    fun saveToCache(drawerString: String)
}
