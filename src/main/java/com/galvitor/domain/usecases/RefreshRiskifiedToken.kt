package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.SetRiskifiedSessionID
import yg.a_2
import yg.b_2
import yg.c_2

class RefreshRiskifiedToken(
    private val getSessionId: GetSessionId,
    private val beacon: b_2,
    private val store: FashionStore
) {

    fun execute() {
        val sessionId = getSessionId.execute(true)
        // Update the device session ID with the beacon
        if ((beacon as a_2).a.b == null || (beacon as a_2).a.e == null) {
            (beacon as a_2).a.c(
                "RX_DEBUG",
                "Cannot update the session token, RXBeacon is not properly initialized"
            )
        } else {
            beacon.a.c = sessionId
            // collect the device info again for the new session token
            beacon.a.c("RX_DEBUG", "Recollecting device info after session token update")
            c_2.i = false
            xg.b_2(
                beacon.a,
                1
            ).execute()
        }

        // The ID is dispatched in both branches, so the store gets the new session ID even when
        // the beacon was not updated.
        store.dispatch(SetRiskifiedSessionID(sessionId))
    }
}
