/*
 * Runs one device request chosen by mode, and messageId carries that request's value: a message
 * id, a user e-mail, a user id or an FCM token. Mode 0 fetches the message using the device id and
 * wraps its "message" object in a Message2. Modes 1 and 2 store the value in the DeviceStore and
 * send it under a "device" object. Any other mode registers the token if it has changed. The
 * secondary constructor defaults to mode 0.
 */
package fentetec.mobile

import app.events.Message2
import org.json.JSONException
import org.json.JSONObject

internal class MessageIdFetcher(
    private val messageId: String?,
    private val mode: Int
) : RequestRunner() {

    constructor(messageId: String) : this(messageId, 0)

    // mode 0 loads a message, 1 sets the user e-mail, 2 sets the user id, any other value registers the FCM token
    override suspend fun execute(): Any? {
        val lhs: Any? = when (mode) {
            0 -> {
                val dkt = fetchDeviceIdAfterToken() as String
                val response = CoroutineDispatchers.apiService.fetchMessage(messageId = messageId, fentetecId = dkt) as JSONObject
                // A "message" value that is not a JSONObject, or a missing key that raises
                // JSONException, becomes a failure that getOrThrow rethrows, so execute throws
                // instead of returning a partial message.
                val rhs: Result<JSONObject> = try {
                    val value = response.get("message")
                    if (value is JSONObject) {
                        Result.success(value)
                    } else {
                        val error = "Requested JSON type \"${JSONObject::class}\" for key \"message\" does not match actual \"${value::class}\""
                        ResultUtils.logger.e("FentetecMobile", error)
                        Result.failure(IllegalArgumentException(error))
                    }
                } catch (e: JSONException) {
                    Result.failure(e)
                }
                Message2(rhs.getOrThrow())
            }
            1 -> {
                val deviceStore = fetchToken() as DeviceStore
                deviceStore.userEmail.set(messageId)
                val newUserJson = JSONObject().apply {
                    // A null stored e-mail is sent as JSON null, so the key stays in the body
                    // rather than being dropped.
                    put("user_email", deviceStore.userEmail.get() ?: JSONObject.NULL)
                }

                val jsonObject = JSONObject().apply {
                    put("device", newUserJson)
                }
                sendWithBody(jsonObject = jsonObject, deviceStore = deviceStore)
            }
            2 -> {
                val deviceStore = fetchToken() as DeviceStore
                deviceStore.userId.set(messageId)
                val newUserJson = JSONObject().apply {
                    // As with the e-mail, a null user id is sent explicitly as JSON null.
                    put("user_id", deviceStore.userId.get() ?: JSONObject.NULL)
                }

                val jsonObject = JSONObject().apply {
                    put("device", newUserJson)
                }
                sendWithBody(jsonObject = jsonObject, deviceStore = deviceStore)
            }
            else -> {
                // A null or empty token fails before any store access or network call.
                if (messageId.isNullOrEmpty()) throw IllegalArgumentException("No FCM token received")
                val deviceStore = fetchToken() as DeviceStore
                val oldToken = deviceStore.getDeviceToken()
                // Nothing is stored or sent when the new token matches the stored one.
                if (oldToken != messageId) {
                    deviceStore.updateDeviceId(messageId)
                    sendWithBody(
                        deviceStore = deviceStore,
                        jsonObject = PathBuilder(deviceStore).load().build()
                    )
                }
            }
        }
        return lhs
    }
}
