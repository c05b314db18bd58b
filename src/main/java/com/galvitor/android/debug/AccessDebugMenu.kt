/*
 * Shows a debug overlay by posting an OverlayRequestEvent on MatchesBus. This is allowed on a
 * debug build, or when the stored user email ends with the staff domain; otherwise execute throws
 * SecurityException.
 */
package com.galvitor.android.debug

import com.galvitor.android.events.MatchesBus
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.redux.FashionStore

class AccessDebugMenu(
    private val store: FashionStore,
    private val debugBuild: Boolean
) {

    fun execute() {
        if (debugBuild || emailIsInMFDomain()) {
            MatchesBus.getInstance().post(OverlayRequestEvent(19))
        } else {
            throw SecurityException()
        }
    }

    private fun emailIsInMFDomain(): Boolean {
        return store.currentState.userState.email.endsWith("@staff.example")
    }
}
