/*
 * Helpers that reset every cached touch list, refresh headers on each session, and build a
 * multi-line text report of app id, device id and device JSON.
 */
package app.touch

import com.perimeterx.mobile_sdk.session.PXSessionsManager
import kotlinx.coroutines.sync.withLock
import org.json.JSONException
import fentetec.mobile.Attributes
import fentetec.mobile.Device
import util.ResultUtils

suspend fun resetTouchLists() {
    TouchManager.mutex.withLock {
        TouchManager.cache.keys.forEach { key ->
            TouchManager.cache[key] = arrayListOf()
        }
    }
}
suspend fun refreshAllSessions() {
    PXSessionsManager.e.withLock {
        PXSessionsManager.c.forEach { it.refreshHeaders() }
    }
}

suspend fun loadDevice(): String {
    val device = Device.sharedDeviceRef.get()
    val deviceId = Device().deviceId() ?: "No Device ID"
    // The JSON is pretty-printed with a two-space indent; a JSONException yields a placeholder
    // text, and a missing cached device yields a different one.
    val json = device?.let { it1 ->
        try {
            Attributes(it1).refreshed().json().toString(2)
        } catch (e: JSONException) {
            e.printStackTrace()
            "Invalid Device JSON"
        }
    } ?: "No cached Device"

    // trimMargin strips everything up to and including each line's leading pipe, so the report
    // lines start flush left.
    return """
            |Endpoint: https://devices.carnivalmobile.com
            |App ID: ${ResultUtils.config().appId}
            |Device ID: $deviceId
            |Device: $json
        """.trimMargin()
}
