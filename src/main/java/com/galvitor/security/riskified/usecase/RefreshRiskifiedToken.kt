/*
 * Forces a new session ID, hands it to the already running beacon as its token and mirrors it into
 * the store.
 */
package com.galvitor.security.riskified.usecase

import com.galvitor.redux.FashionStore
import com.galvitor.redux.SetRiskifiedSessionID
import com.galvitor.sharedpreferences.usecase.GetSessionId
import com.riskified.android_sdk.RiskifiedBeaconMainInterface

class RefreshRiskifiedToken(
    private val getSessionId: GetSessionId,
    private val beacon: RiskifiedBeaconMainInterface,
    private val store: FashionStore
) {
    fun execute() {
        // Passing true always generates and saves a fresh UUID, replacing the ID that
        // InitialiseRiskified reused.
        val uuid = getSessionId.execute(true)
        beacon.updateSessionToken(uuid)
        store.dispatch(SetRiskifiedSessionID(uuid))
    }
}
