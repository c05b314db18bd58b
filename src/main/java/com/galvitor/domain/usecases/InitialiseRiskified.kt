/*
 * Starts the Riskified beacon with the session id from GetSessionId, read without regenerating it.
 * It then logs device info and dispatches the same id with SetRiskifiedSessionID.
 */
package com.galvitor.domain.usecases

import android.content.Context
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.SetRiskifiedSessionID
import com.riskified.android_sdk.RiskifiedBeaconMainInterface

class InitialiseRiskified
constructor(
    private val getSessionId: GetSessionId,
    private val beacon: RiskifiedBeaconMainInterface,
    private val context: Context,
    private val store: FashionStore
) {

    companion object {
        private const val SHOP_NAME = "storefront.example"
    }

    fun execute() {
        val sessionId = getSessionId.execute()
        try {
            beacon.startBeacon(SHOP_NAME, sessionId, false, context)
        } catch (e: Exception) {
            // initialisation failures are ignored
        }
        // Runs even when startBeacon failed, since that exception is swallowed above.
        beacon.logSensitiveDeviceInfo()
        store.dispatch(SetRiskifiedSessionID(sessionId))
    }
}
