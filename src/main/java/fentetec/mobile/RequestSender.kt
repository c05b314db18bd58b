/*
 * Forwards an event request to the session manager, doing nothing when none is set.
 */
package fentetec.mobile

import app.event.EventRequest

private class RequestSender(
    private val client: MessagingClient,
    private val request: EventRequest,
) {
    suspend fun send() {
        client.sessionManager
            ?.sendEvent(
                request,
            )
    }
}
