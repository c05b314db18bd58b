/*
 * Adds an empty touch list for each app id that is not yet cached, under the mutex; existing lists
 * and repeated ids are left as they are.
 */
package app.touch

import kotlinx.coroutines.sync.withLock

suspend fun initAppIds(appIds: ArrayList<String>) {
    TouchManager.mutex.withLock {
        for (appId in appIds) {
            if (!TouchManager.cache.keys.contains(appId)) {
                TouchManager.cache[appId] = arrayListOf()
            }
        }
    }
}
