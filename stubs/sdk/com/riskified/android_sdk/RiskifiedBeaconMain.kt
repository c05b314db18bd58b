// Stand-in for the Riskified fraud-detection beacon (not served by the registry). Fraud detection
// is not rebuilt: the beacon keeps its shop, session token and context and sends nothing.
package com.riskified.android_sdk

import android.content.Context

interface RiskifiedBeaconMainInterface {
    fun startBeacon(shopName: String, sessionId: String, debugInfo: Boolean, context: Context)

    fun updateSessionToken(token: String)

    fun logRequest(requestUrl: String)

    fun logSensitiveDeviceInfo()
}

class RiskifiedBeaconMain : RiskifiedBeaconMainInterface {

    private var shopName: String? = null
    private var token: String? = null
    private var context: Context? = null

    override fun startBeacon(shopName: String, sessionId: String, debugInfo: Boolean, context: Context) {
        this.shopName = shopName
        this.token = sessionId
        this.context = context.applicationContext
    }

    override fun updateSessionToken(token: String) {
        this.token = token
    }

    override fun logRequest(requestUrl: String) {}

    override fun logSensitiveDeviceInfo() {}
}
