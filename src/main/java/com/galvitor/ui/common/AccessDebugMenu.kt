/*
 * Posts a TYPE_DEBUG overlay request to the MatchesBus instance when this is a debug build or when
 * the store's current user email is on galvitor.com or one of its subdomains; otherwise execute
 * throws SecurityException.
 */
package com.galvitor.ui.common

import app.effects.postOverlayRequest

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.domain.events.MatchesBus

class AccessDebugMenu(
    private val store: FashionStore,
    private val debugBuild: Boolean,
) {

    private fun emailIsInMFDomain(): Boolean {
        val domain = store.currentState.userState.email
            .substringAfterLast('@', "")
            .trim()
            .lowercase()
        return domain == "galvitor.com" || domain.endsWith(".galvitor.com")
    }

    fun execute() {
        if (debugBuild || emailIsInMFDomain()) {
            // Asks the app bus to show the debug menu
            postOverlayRequest(OverlayRequestEvent.TYPE_DEBUG, MatchesBus.getInstance())
        } else {
            // Thrown with no message, so callers must catch it when the check fails.
            throw SecurityException()
        }
    }

}
