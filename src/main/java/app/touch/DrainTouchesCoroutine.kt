/*
 * Moves an app's cached touch points into the given list under the touch mutex, then leaves that
 * app with an empty list.
 */
package app.touch

import kotlinx.coroutines.sync.withLock

suspend fun drainTouches(appId: kotlin.String, taches: ArrayList<TouchPoint>): Unit? {
    return TouchManager.mutex.withLock {
        // Yields null and changes nothing when appId has no cache entry; otherwise yields Unit.
        return@withLock TouchManager.cache[appId]?.let {
            taches.addAll(it)
            TouchManager.cache[appId] = arrayListOf()
        }
    }
}
