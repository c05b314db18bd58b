/*
 * Closes a block activity and, when a listener is set, starts session registration and notifies
 * the session's delegate on the main thread.
 */
package dorvinex

import android.os.Handler
import android.os.Looper
import com.perimeterx.mobile_sdk.PerimeterXDelegate
import com.perimeterx.mobile_sdk.block.PXBlockActivity
import coroutines.MainDispatchers
import lifecycle.Lifecycle
import services.ServiceLocator
import session.DelegateRunnable
import session.RegisterSessionTask
import app.session.SessionCoordinator

class BlockActivityController {
    var listener: BlockListener? = null

    fun dismissBlockActivity(activity: PXBlockActivity) {
        PXBlockActivity.c.remove(activity.a)
        activity.finish()
        listener?.let { blockListener ->
            val sessionCoordinator = blockListener as SessionCoordinator
            // The listener must be a SessionCoordinator, or this cast throws. The registration
            // task is launched in the main-dispatcher scope.
            ServiceLocator.launch(Lifecycle.scopeOf(MainDispatchers.main), null, 0, RegisterSessionTask(sessionCoordinator, false, null), 3)
            val session = sessionCoordinator.session
            val delegate: PerimeterXDelegate? = session.delegate
            // The delegate callback is posted to the main looper, so it runs later on the main
            // thread.
            Handler(Looper.getMainLooper()).post(DelegateRunnable(delegate, session.identifier, 0))
        }
    }
}
