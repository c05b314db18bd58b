// Stand-in for the PerimeterX bot-protection SDK (not served by the registry). Bot protection is
// not rebuilt: start keeps what it is given, no request is ever blocked or challenged, and the
// headers it adds to requests are none.
package com.perimeterx.mobile_sdk

import android.app.Application
import com.perimeterx.mobile_sdk.main.PXPolicy

object PerimeterX {

    private var appId: String? = null
    private var delegate: PerimeterXDelegate? = null
    private var policy: PXPolicy? = null

    fun start(application: Application, appId: String, delegate: PerimeterXDelegate?, policy: PXPolicy) {
        this.appId = appId
        this.delegate = delegate
        this.policy = policy
    }

    fun sdkVersion(): String = "stand-in"

    fun headersForURLRequest(forAppId: String? = null): Map<String, String> = emptyMap()
}

interface PerimeterXDelegate {
    fun perimeterxRequestBlockedHandler(url: String?, appId: String)

    fun perimeterxChallengeSolvedHandler(appId: String)

    fun perimeterxChallengeCancelledHandler(appId: String)

    fun perimeterxHeadersWereUpdated(headers: HashMap<String, String>, appId: String)
}
