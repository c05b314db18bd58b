/*
 * Adds a motion event's position to every app's touch list under the touch mutex, then reports at
 * most one state change after the lock is released.
 */
package app.touch

import android.view.MotionEvent
import com.perimeterx.mobile_sdk.session.PXSessionsManager
import java.util.Date
import kotlinx.coroutines.sync.withLock

suspend fun MotionEvent.recordTouch() {
    val cache = TouchManager.cache
    var newState: TouchState?  = null
    TouchManager.mutex.withLock {
        val keys = cache.keys
        for (k in keys) {
            try {
                val list = cache[k]
                if(list == null) continue
                // Coordinates are truncated to Int before comparing, and the skip applies to this
                // app's list only.
                if (list.isNotEmpty() &&
                    list.last().x == x.toInt() && list.last().y == y.toInt()) {
                    // ignore duplicate x-y
                    continue
                }

                list.add(TouchPoint(
                    x.toInt(),
                    y.toInt(),
                    (Date().time - PXSessionsManager.Q.time).toInt(),
                ))
                // Keeps only the 10 newest points: a list that reaches 11 loses its first entry.
                repeat(maxOf(list.size - 10, 0)) { list.removeAt(0) }
                cache[k] = list
                TouchManager.notifyChanged()
                // newState is overwritten on each key, so the last list in the loop that reaches
                // size 1 or size 10 decides it.
                if (list.size == 1) {
                    newState = TouchState.RECEIVED_FIRST_TOUCH
                }
                if (list.size == 10) {
                    newState = TouchState.CAPACITY_IS_FULL
                }
            } catch (e: Exception) {
                // a failing entry is skipped, the others are still recorded
            }
        }
    }
    newState?.let {
        TouchManager.instance.updateState(it)
    }
}
