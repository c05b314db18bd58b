/*
 * Timer task whose kind selects the action: 0 sets the touch state to idle-without-touch, and any
 * other value runs the flush path over the session entries.
 */
package app.touch

import com.perimeterx.mobile_sdk.session.PXSessionsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock

class IdleTimerTask(val kind: kotlin.Int) : java.util.TimerTask() {

    override fun run() {
        when (kind) {
            0 /* idle */ -> TouchManager.instance.updateState(TouchState.IDLE_WITHOUT_TOUCH)
            else /* flush */ -> refreshFlushStates()
        }
    }

    /**
     * Reads PXSessionsManager.c while holding PXSessionsManager.e, which blocks the timer thread
     * until the lock is taken, then launches one Default-dispatcher coroutine for each entry of
     * c() to call emptyInference.
     */
    private fun refreshFlushStates() {
        var readyToFlush = false
        runBlocking {
            PXSessionsManager.e.withLock {
                readyToFlush = PXSessionsManager.c.isNotEmpty()
            }
        }
        if (readyToFlush) {
            PXSessionsManager.c().forEach {
                // run() returns without waiting for these coroutines.
                CoroutineScope(Dispatchers.Default).launch {
                    it.emptyInference()
                }
            }
        }
    }
}
