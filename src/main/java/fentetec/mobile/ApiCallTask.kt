/*
 * Runs one device-API call picked by the constructor used: an attribute update, a single message
 * action, or marking a batch of messages read. Each constructor tags its payload with a kind code
 * that execute branches on and casts back. Attribute updates change the stored attributes under a
 * lock and send them as a JSON device body. The batch path posts message IDs and passes the
 * returned unread count to MessageCounter.
 */
package fentetec.mobile

import app.api.MessageCounter
import app.core.logger
import fentetec.http.ApiService
import app.model.Attributes
import app.model.Message
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class ApiCallTask private constructor(
    private val kind: Int,
    private val payload: Any,
) : HeaderInitializer() {
    constructor(attributes: Attributes) : this(1, attributes)
    constructor(message: Message) : this(2, message)
    constructor(messages: List<Message>) : this(0, messages)

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(): Any =
        when (kind) {
            1 -> {
                val deviceStore = getDeviceStore()
                val attributes = payload as Attributes
                // Rule 1 merges, rule 2 replaces, and any other value returns the store unchanged
                // with no network call.
                when (attributes.mergeRule) {
                    1 -> {
                        // Merge the new attributes into the stored set
                        synchronized(deviceStore.attributes) {
                            deviceStore.attributes.putAll(attributes.values)
                        }
                        updateDevice(deviceStore, deviceBody(deviceStore))
                    }

                    2 -> {
                        // Replace the stored set with the new attributes
                        synchronized(deviceStore.attributes) {
                            // Clear and refill happen under one lock, so other code locking this
                            // map never sees it empty in the middle of a replace.
                            deviceStore.attributes.clear()
                            deviceStore.attributes.putAll(attributes.values)
                        }
                        replaceDevice(deviceStore, deviceBody(deviceStore))
                    }

                    else -> deviceStore
                }
            }

            // Link messages request the message URL; other types post the message ID against this
            // device's ID.
            2 ->
                if ((payload as Message).type == "link_message") {
                    (HeaderInitializer.apiClient.service as ApiService).requestUrl((payload as Message).url ?: "")
                } else {
                    val apiService = HeaderInitializer.apiClient.service as ApiService
                    apiService.postMessage(
                        getDeviceId(),
                        (payload as Message).messageId,
                    )
                }

            else -> {
                // Two messages give {"message_ids":[id1,id2]}. If building the array throws, the
                // error is logged in debug builds only and the body is posted without message_ids.
                val body = JSONObject()
                try {
                    val messageIds = JSONArray()
                    (payload as List<Message>).forEach {
                        messageIds.put(it.messageId)
                    }
                    body.put("message_ids", messageIds)
                } catch (e: JSONException) {
                    if (BuildConfig.DEBUG) {
                        val s = "Failed convert Messages to JSON: ${e.localizedMessage}"
                        logger().warn("PostMessagesMarkAsRead", s)
                    }
                }

                val apiService = HeaderInitializer.apiClient.service as ApiService
                val response = apiService.postMarkAsRead(getDeviceId(), body)

                val unreadCount: Result<Int> =
                    try {
                        // A missing key makes get throw JSONException, and a non-Int value is
                        // logged as an error; both become failures, so only an Int updates the
                        // counter.
                        val value = response.get("unread_count")
                        if (value is Int) {
                            Result.success(value)
                        } else {
                            val s =
                                "Requested JSON type \"${Int::class.javaObjectType.kotlin}\" for key \"unread_count\" " +
                                    "does not match actual \"${value::class}\""
                            logger().error("FentetecMobile", s)
                            Result.failure(IllegalArgumentException(s))
                        }
                    } catch (e: JSONException) {
                        Result.failure(e)
                    }

                unreadCount.fold(
                    onSuccess = { MessageCounter.updateUnreadCount(it) },
                    onFailure = { logger().warn("FentetecMobile", "Unable to update unread Message count.") },
                )
                // This path returns Unit, not the response.
                Unit
            }
        }

    /**
     * Wraps a snapshot of the stored attributes as {"device":{"custom":{...}}}; with no attributes
     * the body is just {"device":{}}.
     */
    private fun deviceBody(deviceStore: DeviceStore): JSONObject {
        val deviceObject = JSONObject()
        // Add the custom data if present
        deviceStore.attributes.toMap().takeIf { it.isNotEmpty() }?.let {
            val customData =
                if (deviceObject.has("custom")) {
                    deviceObject.getJSONObject("custom")
                } else {
                    JSONObject()
                }

            for ((k, v) in it) {
                // Null values become JSONObject.NULL so the key is still sent; other values go
                // through toJsonValue.
                customData.put(k, v?.toJsonValue() ?: JSONObject.NULL)
            }

            deviceObject.put("custom", customData)
        }

        val bodyJson = JSONObject()

        bodyJson.put("device", deviceObject)

        return bodyJson
    }
}
