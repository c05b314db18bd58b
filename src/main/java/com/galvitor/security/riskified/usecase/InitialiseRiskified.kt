/*
 * Starts the Riskified beacon with the session ID kept by GetSessionId, which creates and saves an
 * ID only when none is stored. It then logs device info through the beacon and dispatches the same
 * ID to the Redux store, so app state holds the ID the beacon was started with.
 */
package com.galvitor.security.riskified.usecase

import android.content.Context
import com.galvitor.redux.FashionStore
import com.galvitor.redux.SetRiskifiedSessionID
import com.galvitor.sharedpreferences.usecase.GetSessionId
import com.riskified.android_sdk.RiskifiedBeaconMainInterface

class InitialiseRiskified(
    private val getSessionId: GetSessionId,
    private val beacon: RiskifiedBeaconMainInterface,
    private val context: Context,
    private val store: FashionStore
) {
    fun execute() {
        val uuid = getSessionId.execute()
        beacon.startBeacon(SHOP_NAME, uuid, false, context)
        beacon.logSensitiveDeviceInfo()
        store.dispatch(SetRiskifiedSessionID(uuid))
    }

    companion object {
        private const val SHOP_NAME = "shop.example"
    }
}
