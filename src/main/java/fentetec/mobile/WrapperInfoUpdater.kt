/*
 * Records the wrapper name and version in the DeviceStore, then sends them under a "device" object
 * and returns the send result.
 */
package fentetec.mobile

import org.json.JSONObject

internal class WrapperInfoUpdater(private val wrapperName: String, private val wrapperVersion: String) : RequestRunner() {
    override suspend fun execute(): Any? {
        val deviceStore = fetchToken() as DeviceStore
        deviceStore.wrapperName.set(wrapperName)
        deviceStore.wrapperVersion.set(wrapperVersion)
        val wrapperInfoJson = JSONObject().apply {
            // putOpt skips null values, so an unset name or version is left out of the body.
            putOpt("wrapper_name", deviceStore.wrapperName.get())
            putOpt("wrapper_version", deviceStore.wrapperVersion.get())
        }

        val jsonObject = JSONObject().apply {
            put("device", wrapperInfoJson)
        }
        return sendWithBody(jsonObject = jsonObject, deviceStore = deviceStore)
    }
}
