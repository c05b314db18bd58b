/*
 * Stores the drawer string and its fetch timestamp under two keys in a KeyValueDatabase.
 */
package com.galvitor.data.persistence

class CachedPreferencesDataSourceImpl(private val preferences: KeyValueDatabase) : CachedDrawerDataSource {
    override val cached: String?
        get() = preferences.getString(KEY_DRAWER)

    /**
     * Reads 0 when no save has happened yet.
     */
    override var cachedTime: Long
        get() = preferences.getLong(KEY_PREVIOUS_FETCH, 0)
        set(value) {
            preferences.put(KEY_PREVIOUS_FETCH, value)
        }

    override fun saveToCache(drawerString: String) {
        // The time is stamped before the string is written, so each save updates both keys.
        cachedTime = System.currentTimeMillis()
        preferences.put(KEY_DRAWER, drawerString)
    }

    companion object {
        const val KEY_PREVIOUS_FETCH = "last_drawer_fetch"
        const val KEY_DRAWER = "drawer"
    }
}
