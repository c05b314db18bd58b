package com.galvitor.domain.usecases

import android.content.Context
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.SetRiskifiedSessionID
import yg.a_2
import yg.b_2
import yg.c_2

class InitialiseRiskified
constructor(
    private val getSessionId: GetSessionId,
    private val beacon: b_2,
    private val context: Context,
    private val store: FashionStore
) {

    companion object {
        private const val SHOP_NAME = "storefront.example"
    }

    fun execute() {
        // Creates and stores a session id if none exists yet.
        val sessionId = getSessionId.execute()
        val beaconImpl: c_2 = (beacon as a_2).a
        if (context == null) {
            beaconImpl.c(
                "RX_INFO",
                "Cannot initialize class 'RiskifiedBeaconMain', parameters shopDomain and appContext cannot be null"
            )
        } else {
            // Initialisation failures are swallowed, so the session id below is still dispatched.
            try {
                beaconImpl.b(sessionId, context)
            } catch (e: Exception) {
                // initialisation failures are ignored
            }
        }
        val debugBeacon: c_2 = (beacon as a_2).a
        debugBeacon.c(
            "RX_DEBUG",
            if (debugBeacon.b != null && debugBeacon.e != null) {
                "This method has been deprecated as it is no longer considered important"
            } else {
                "Cannot log device info, RXBeacon is not properly initialized"
            }
        )
        // Puts the id into the store, where GetWebViewHeaders sends it as x-session-id.
        store.dispatch(SetRiskifiedSessionID(sessionId))
    }
}
