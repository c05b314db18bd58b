/*
 * Receives PerimeterX SDK callbacks for blocked requests, challenge outcomes and header updates,
 * and only logs each event with its app id, without storing the headers.
 */
package com.galvitor.data.perimeterx

import com.galvitor.data.utilities.logging.MLog
import com.perimeterx.mobile_sdk.PerimeterXDelegate

class PerimeterXHandler : PerimeterXDelegate {
    override fun perimeterxRequestBlockedHandler(url: String?, appId: String) {
        // A null url is printed as the text null in the message.
        MLog.i { "PerimeterX request to $url blocked for appId $appId" }
    }

    override fun perimeterxChallengeCancelledHandler(appId: String) {
        MLog.i { "PerimeterX challenge cancelled for appId $appId" }
    }

    override fun perimeterxChallengeSolvedHandler(appId: String) {
        MLog.i { "PerimeterX challenge solved for appId $appId" }
    }

    override fun perimeterxHeadersWereUpdated(headers: HashMap<String, String>, appId: String) {
        MLog.d { "PerimeterX headers updated for appId $appId" }
    }
}
