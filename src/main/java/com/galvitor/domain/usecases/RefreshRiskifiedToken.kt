/*
 * Obtains a session id with execute(true), registers it with the Riskified beacon, then dispatches
 * it to the store, so the beacon and app state hold the same id.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.SetRiskifiedSessionID
import com.riskified.android_sdk.RiskifiedBeaconMainInterface

class RefreshRiskifiedToken(
    private val getSessionId: GetSessionId,
    private val beacon: RiskifiedBeaconMainInterface,
    private val store: FashionStore
) {

    fun execute() {
        val sessionId = getSessionId.execute(true)
        // Update the device session ID with the beacon
        beacon.updateSessionToken(sessionId)

        store.dispatch(SetRiskifiedSessionID(sessionId))
    }
}
