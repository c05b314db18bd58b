/*
 * Starts a new session with a random UUID and the current time, then sends a session event with
 * that id, the stored visitor and cookie, and no pending click URLs.
 */
package fentetec.mobile

import app.event.SessionEvent
import java.util.Date
import java.util.UUID

internal class SessionIdRefresher(
    private val sessionManager: ActivityTracker,
) {
    suspend fun refresh() {
        sessionManager.sessionId.set(UUID.randomUUID().toString())
        sessionManager.sessionStart.set(Date())

        val visitor = sessionManager.visitor.get()
        val cookie = sessionManager.cookie.get()
        val sessionId = sessionManager.sessionId.get()

        sessionManager.sendSession(
            SessionEvent(
                sid = sessionId,
                cookie = cookie,
                pendingClickUrls = null,
                visitor = visitor,
            ),
        )
    }
}
