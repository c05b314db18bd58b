/*
 * Gathers session, device, app, usage, fingerprint, challenge and account data into one flat JSON
 * object with short coded keys, labels it with an activity type, Base64-encodes it and POSTs it as
 * a form-urlencoded body to a collector host built from the app id. The reply body is parsed into
 * a TokenResponse. If parsing fails, a client-error report is launched in the background on a new
 * client, and a generic exception is thrown to the caller. Both the activity POST and the
 * error-report GET go through postRequest, which builds a request and runs it on the HTTP engine
 * held in dispatcher.
 */
package app.collector

import android.os.Build
import appinfo.AppInfo
import client.HttpEngine
import collected.CollectedInfo
import com.google.android.gms.instantapps.InstantApps
import com.perimeterx.mobile_sdk.PerimeterX
import com.perimeterx.mobile_sdk.PerimeterXErrorCode
import com.perimeterx.mobile_sdk.session.PXSessionsManager
import content.ByteArrayContent
import device.DeviceInfo
import device.Fingerprint
import deviceinfo.DeviceInfoCollector
import globals.SdkGlobals
import http.HttpMethod
import http.UrlSetter
import httpheaders.HeaderNames
import java.net.URLEncoder
import kotlin.jvm.internal.UrlSeparators
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import metadata.ActivityMetadata
import org.json.JSONArray
import org.json.JSONObject
import probe.CollectorConfig
import request.RequestBuilder
import sdkinfo.SdkInfo
import session.SessionContext
import statement.RequestExecutor
import statement.ResponseWrapper
import strings.StringTable
import support.HttpSupport
import telemetry.Telemetry
import template.Template
import token.ChallengeResult
import token.TokenResponse

/**
 * HTTP client that sends activities to the PerimeterX collector endpoint.
 *
 * Uses [NetworkDefaults.httpEngine] for networking.
 *
 * Endpoint: https://collector-{appId}.perimeterx.net/api/v1/collector/mobile
 */
class CollectorClient {

    /** HTTP engine for making requests. */
    val dispatcher: HttpEngine = NetworkDefaults.httpEngine

    /**
     * Sends all collected activities to the PerimeterX collector endpoint.
     * Returns a parsed [TokenResponse] on success.
     *
     * @param activities The session activities to send.
     * @param deviceData Collected device, app, usage, fingerprint and challenge data.
     * @param identification Account defender data (user id, extra values and parameters).
     *
     * @throws Exception if the request fails or the response cannot be parsed.
     */
    @OptIn(ExperimentalStdlibApi::class)
    @Throws(Exception::class)
    suspend fun sendActivity(
        activities: SessionContext,
        deviceData: ActivityMetadata?,
        identification: ActivityMetadata?,
    ): TokenResponse {
        // The app id becomes part of the host name through Template.fill, so every request goes to
        // a per-app collector host.
        val appId = activities.appInfo.appId
        // Both the activity POST and sendClientError build their host the same way; only the path
        // differs.
        val urlString = "https://" + Template.fill("collector-%@.", appId) + "perimeterx.net/api/v1/collector" + "/mobile"
        val activitiesJSON = JSONObject()

        // Build activity info
        val activityInfoJSON = JSONObject()

        // The when covers every EventType, so adding a new event value means adding a branch here.
        // Each event maps to its own string-table entry.
        val activityTypeResourceID = when (activities.event) {
            EventType.INIT -> StringTable.text(29)
            EventType.STARTED -> StringTable.text(30)
            EventType.ENTERED_FOREGROUND -> StringTable.text(31)
            EventType.CREATED -> StringTable.text(32)
            EventType.RESUMED -> StringTable.text(33)
            EventType.GET_TOKEN -> StringTable.text(34)
            EventType.BLOCKED -> StringTable.text(35)
            EventType.NATIVE_NAVIGATION -> StringTable.text(36)
            EventType.SOLVED -> StringTable.text(37)
            EventType.PAUSED -> StringTable.text(38)
            EventType.STOPPED -> StringTable.text(39)
        }

        // org.json putOpt does nothing when the value is null, so a null table entry leaves PX330
        // out instead of storing a null.
        activityInfoJSON.putOpt("PX330", activityTypeResourceID)

        // When deviceData is null, all device, app, usage, fingerprint and challenge keys are
        // skipped. Only the account keys and PX330 are sent.
        if (deviceData != null) {
            // Device data (if available)
            val deviceInfo = (deviceData.second as CollectedInfo?)?.deviceInfo
            // deviceJSON is only a buffer: its keys are copied flat into activityInfoJSON below.
            // Any key that appears again in a later group overwrites the earlier value.
            val deviceJSON = JSONObject()
            if (deviceInfo != null) {
                deviceJSON.putOpt("PX1214", deviceInfo.deviceId)
                deviceJSON.put("PX91", deviceInfo.screenWidth)
                deviceJSON.put("PX92", deviceInfo.screenHeight)
                deviceJSON.put("PX21215", deviceInfo.screenDensity)
                deviceJSON.put("PX316", deviceInfo.simState)
                deviceJSON.putOpt("PX318", deviceInfo.osApiLevel.toString())
                deviceJSON.putOpt("PX319", deviceInfo.osVersion)
                deviceJSON.putOpt("PX320", deviceInfo.hardwareModel)
                deviceJSON.putOpt("PX339", deviceInfo.manufacturer)
                deviceJSON.put("PX321", deviceInfo.deviceName)
                // The boot time is divided by 1000 before sending.
                deviceJSON.put("PX323", deviceInfo.bootTimeMillis / 1000)
                deviceJSON.put("PX322", StringTable.text(14))
                deviceJSON.put("PX337", deviceInfo.cpuCount)
                deviceJSON.put("PX336", deviceInfo.totalMemory)
                deviceJSON.put("PX335", deviceInfo.freeMemory)
                deviceJSON.put("PX334", deviceInfo.totalStorage)
                deviceJSON.put("PX333", deviceInfo.freeStorage)
                deviceJSON.put("PX331", deviceInfo.isRooted)
                deviceJSON.put("PX332", deviceInfo.isEmulator)
                // NFC and biometrics are sent as table strings 1 or 2. The rooted and emulator
                // flags above are sent as raw JSON booleans.
                deviceJSON.putOpt("PX421", if (deviceInfo.hasNfc) StringTable.text(1) else StringTable.text(2))
                deviceJSON.putOpt("PX442", if (deviceInfo.hasBiometrics) StringTable.text(1) else StringTable.text(2))

                val sensors = ArrayList<String>()
                for (sensor in deviceInfo.sensors) {
                    sensors.add(sensor.toString())
                }
                // The sensor list is stored as a JSON array serialized to a string, not as a
                // nested array. No sensors gives "[]".
                deviceJSON.putOpt("PX21218", JSONArray(sensors).toString())

                val cameras = ArrayList<String>()
                for (camera in deviceInfo.cameras) {
                    cameras.add(camera.toString())
                }
                deviceJSON.putOpt("PX21217", JSONArray(cameras).toString())
                deviceJSON.putOpt("PX21221", StringTable.text(1))

                // Orientation ordinal 0 maps to entry 12 and ordinal 1 to entry 13. Any other
                // ordinal throws NoWhenBranchMatchedException. A null orientation falls through
                // the elvis to entry 10.
                deviceInfo.screenOrientation?.let { orientation ->
                    val orientationIndex = when (orientation.ordinal) {
                        0 -> 12
                        1 -> 13
                        else -> throw NoWhenBranchMatchedException()
                    }
                    deviceJSON.putOpt("PX317", StringTable.text(orientationIndex))
                } ?: deviceJSON.putOpt("PX317", StringTable.text(10))

                // A null carrier name is replaced with table entry 27.
                deviceJSON.putOpt("PX344", deviceInfo.carrierName ?: StringTable.text(27))

                val languages = ArrayList<String>()
                val language = deviceInfo.language
                // An empty language string is replaced with table entry 27, so the single-element
                // array is never ["" ].
                if (language.isEmpty()) {
                    languages.add(StringTable.text(27))
                } else {
                    languages.add(language)
                }
                deviceJSON.putOpt("PX347", JSONArray(languages).toString())

                // Group telephony network type codes
                deviceInfo.networkType?.let { networkType ->
                    val networkClass = when (networkType) {
                        // Each listed code picks one of four group entries, for example 13 → entry
                        // 63 and 3 → entry 62. Unlisted codes and a null network type both give
                        // entry 60.
                        20 -> StringTable.text(64)
                        1, 2, 4, 7, 11 -> StringTable.text(61)
                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> StringTable.text(62)
                        13 -> StringTable.text(63)
                        else -> StringTable.text(60)
                    }
                    deviceJSON.putOpt("PX343", networkClass)
                } ?: deviceJSON.putOpt("PX343", StringTable.text(60))

                val battery = deviceInfo.battery
                // Without battery data, none of the PX41x keys or PX420 is written.
                if (battery != null) {
                    deviceJSON.put("PX415", battery.level)
                    val healthIndex = when (battery.health) {
                        // Health values 1 to 7 map to entries 51 to 57, that is health + 50.
                        // Anything else gives 50.
                        1 -> 51
                        2 -> 52
                        3 -> 53
                        4 -> 54
                        5 -> 55
                        6 -> 56
                        7 -> 57
                        else -> 50
                    }
                    deviceJSON.putOpt("PX413", StringTable.text(healthIndex))
                    val pluggedIndex = when (battery.plugged) {
                        // Plugged values 1, 2 and 4 map to entries 47, 48 and 49. Any other value,
                        // including 0, gives 46.
                        1 -> 47
                        2 -> 48
                        4 -> 49
                        else -> 46
                    }
                    deviceJSON.putOpt("PX416", StringTable.text(pluggedIndex))
                    val statusIndex = when (battery.status) {
                        // Status values 2 to 5 map to entries 42 to 45. Anything else gives 41.
                        2 -> 42
                        3 -> 43
                        4 -> 44
                        5 -> 45
                        else -> 41
                    }
                    deviceJSON.putOpt("PX414", StringTable.text(statusIndex))
                    val technology = battery.technology
                    if (technology != null) {
                        deviceJSON.putOpt("PX419", technology)
                    }
                    // Temperature is scaled down by 10 as a float, for example 285 → 28.5. Voltage
                    // is scaled down by 1000, for example 4200 → 4.2.
                    deviceJSON.put("PX418", battery.temperature.toFloat() / 10)
                    deviceJSON.put("PX420", battery.voltage.toFloat() / 1000)
                }
            }
            // Copies every device key into the flat activity object. The same loop is repeated for
            // each later group.
            val iter = deviceJSON.keys()
            while (iter.hasNext()) {
                val k = iter.next() as String
                activityInfoJSON.putOpt(k, deviceJSON.get(k))
            }

            // App data (if available)
            val appInfo = (deviceData.second as CollectedInfo?)?.appInfo
            val appJSON = JSONObject()
            if (appInfo != null) {
                // The SDK version gets a literal "v" prefix and the app name is wrapped in literal
                // double quotes before sending.
                appJSON.putOpt("PX340", "v" + appInfo.sdkVersion)
                appJSON.putOpt("PX342", appInfo.versionName)
                appJSON.putOpt("PX341", "\"" + appInfo.appName + "\"")
                appJSON.putOpt("PX348", appInfo.packageName)
                appJSON.put("PX1159", appInfo.instantApp)
            }
            val appIter = appJSON.keys()
            while (appIter.hasNext()) {
                val k = appIter.next() as String
                activityInfoJSON.putOpt(k, appJSON.get(k))
            }

            // Usage data (if available)
            val usageInfo = (deviceData.second as CollectedInfo?)?.usageInfo
            val usageJSON = JSONObject()
            if (usageInfo != null) {
                usageJSON.put("PX345", usageInfo.launchCount)
                usageJSON.put("PX351", usageInfo.sessionCount)
            }
            val usageIter = usageJSON.keys()
            while (usageIter.hasNext()) {
                val k = usageIter.next() as String
                activityInfoJSON.putOpt(k, usageJSON.get(k))
            }

            // Fingerprint
            val fingerprint = deviceData.first as Fingerprint
            val fpJSON = JSONObject()
            fpJSON.putOpt("PX326", fingerprint.uuid)
            fpJSON.putOpt("PX327", fingerprint.visitorId)
            fpJSON.putOpt("PX328", fingerprint.sessionId)
            val fpIter = fpJSON.keys()
            while (fpIter.hasNext()) {
                val k = fpIter.next() as String
                activityInfoJSON.putOpt(k, fpJSON.get(k))
            }

            // Challenge data (if available)
            val challenge = deviceData.third as ChallengeResult?
            val challengeAttempts = deviceData.fourth as Int?
            val challengeJSON = JSONObject()
            // The timestamp is written whenever a challenge exists. The response below is written
            // only when it is also non-null.
            if (challenge != null) {
                challengeJSON.put("PX259", challenge.timestamp)
            }
            if (challenge != null) {
                val challengeResponse = challenge.response
                if (challengeResponse != null) {
                    challengeJSON.putOpt("PX256", challengeResponse)
                }
            }
            if (challengeAttempts != null) {
                // The attempt count is sent as a string, for example 3 → "3".
                challengeJSON.putOpt("PX257", challengeAttempts.toString())
            }
            val challengeIter = challengeJSON.keys()
            while (challengeIter.hasNext()) {
                val k = challengeIter.next() as String
                activityInfoJSON.putOpt(k, challengeJSON.get(k))
            }
        }

        // Account defender data
        val accountDefenderJSON = JSONObject()
        // PX1163 and PX1186 are written only when a user id is present. A missing source then
        // defaults to table entry 2.
        if (identification != null) {
            val userId = identification.first as String?
            if (userId != null) {
                accountDefenderJSON.putOpt("PX1163", userId)
                val userIdSource = identification.second as String?
                accountDefenderJSON.putOpt("PX1186", userIdSource ?: StringTable.text(2))
            }
        }
        // PX1208 is always sent: a null identification or a null third component gives "[]".
        val additionalValues = identification?.third as ArrayList<*>?
        val additionalValuesStr = if (additionalValues != null) {
            JSONArray(additionalValues).toString()
        } else {
            JSONArray(ArrayList<Any>()).toString()
        }
        accountDefenderJSON.putOpt("PX1208", additionalValuesStr)
        // PX21219 is always sent, "{}" when absent. Every key and value must be a String,
        // otherwise the cast throws a ClassCastException.
        val additionalParams = identification?.fourth as HashMap<*, *>?
        val additionalParamsStr = if (additionalParams != null) {
            val paramsObject = JSONObject()
            for ((key, value) in additionalParams) {
                paramsObject.put(key as String, value as String)
            }
            paramsObject.toString()
        } else {
            JSONObject().toString()
        }
        accountDefenderJSON.putOpt("PX21219", additionalParamsStr)
        val accountIter = accountDefenderJSON.keys()
        while (accountIter.hasNext()) {
            val k = accountIter.next() as String
            activityInfoJSON.putOpt(k, accountDefenderJSON.get(k))
        }

        // The type is chosen in this order. A user id in identification gives PX1204. Otherwise,
        // no identification in appInfo gives PX315, or PX329 when a challenge result is present.
        // Otherwise a user event gives PX21223 for GET_TOKEN and PX21222 for other events.
        // Anything else gives PX325.
        val activityType = if ((identification?.first as String?) != null) {
            "PX1204"
        } else if (activities.appInfo.identification == null) {
            if ((deviceData?.third as ChallengeResult?) == null) "PX315" else "PX329"
        } else if (activities.event.isUserEvent()) {
            when (activities.event) {
                EventType.GET_TOKEN -> "PX21223"
                else -> "PX21222"
            }
        } else {
            "PX325"
        }

        // The top-level object holds only the activity type and the flat activity info, under
        // table keys 15 and 16.
        activitiesJSON.putOpt(StringTable.text(15), activityType)
        activitiesJSON.putOpt(StringTable.text(16), activityInfoJSON)

        // Encode activities as Base64 for the payload
        val activityStr = activitiesJSON.toString()
        // The activity is turned into a one-element JSON array by string concatenation before
        // encoding.
        val bracketed = "[" + activityStr + ']'
        val encodedActivity: String
        // Both branches produce the same standard Base64 without line breaks. java.util.Base64
        // needs API 26, and the fallback uses NO_WRAP to avoid newlines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encodedActivity = java.util.Base64.getEncoder().encodeToString(bracketed.toByteArray(Charsets.UTF_8))
        } else {
            encodedActivity = String(
                android.util.Base64.encode(bracketed.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP),
                Charsets.UTF_8
            )
        }

        // Build form-urlencoded body params
        val paramsJSON = JSONObject()

        // These become the form fields. The payload, activity id, app id and two fixed values are
        // always present.
        paramsJSON.putOpt(StringTable.text(6), encodedActivity)
        paramsJSON.putOpt(StringTable.text(3), activities.activityId)
        paramsJSON.putOpt(StringTable.text(9), activities.appInfo.appId)
        paramsJSON.putOpt(StringTable.text(4), "mobile")
        // The value "22" is sent as a literal string.
        paramsJSON.putOpt(StringTable.text(5), "22")

        val appUserId = activities.appUserId
        // putOpt returns the JSONObject itself, never null, so the second operand only stores
        // appUserId. The fallback to the identification user id runs only when appUserId is null.
        if (appUserId == null || paramsJSON.putOpt(StringTable.text(7), appUserId) == null) {
            val idData = activities.appInfo.identification
            if (idData != null) {
                val idDataUserId = idData.userId
                if (idDataUserId != null) {
                    paramsJSON.putOpt(StringTable.text(7), idDataUserId)
                }
            }
        }

        // Telemetry is added only when the session carries it.
        val telemetry = activities.telemetry
        if (telemetry != null) {
            paramsJSON.putOpt(StringTable.text(8), telemetry)
        }

        // Add custom params
        val customParams = activities.appInfo.customParams
        // Custom params are added last, so a key that maps to an existing field name overwrites
        // it.
        for ((key, value) in customParams) {
            // The substring "custom_param" is replaced wherever it occurs, for example
            // "custom_param1" becomes table entry 19 followed by "1".
            val mappedKey = key.replace("custom_param", StringTable.text(19))
            paramsJSON.putOpt(mappedKey, value)
        }

        // Build URL-encoded body
        val params = StringBuilder()
        val paramsIter = paramsJSON.keys()
        while (paramsIter.hasNext()) {
            val paramName = paramsIter.next()
            // The separator goes between pairs and never before the first one. Values are
            // percent-encoded as UTF-8.
            if (params.isNotEmpty()) {
                params.append(UrlSeparators.separator(2))
            }
            // Only the value is percent-encoded; the parameter name is appended as is. URLEncoder
            // turns spaces into "+".
            params.append("$paramName=${URLEncoder.encode(paramsJSON.get(paramName).toString(), "UTF-8")}")
        }

        // Build HTTP headers for the engine
        val headers = hashMapOf<String, String>()
        // Both header names and values come from indexed tables. The same identifier header is
        // also sent by sendClientError.
        headers[HeaderNames.name(3)] = SdkInfo.identifier(PerimeterX)
        headers[HeaderNames.name(1)] = HttpSupport.contentType(2)

        // Execute via the engine
        val response = postRequest(urlString, RequestMethod.POST, headers, params.toString())
        val stringType = typeOf<String>()
        // The reply is read as a String using type info built from typeOf<String>(). A receive
        // failure propagates before the try below.
        val responseBody = response.body().receive(HttpSupport.typeInfo(stringType.javaType, String::class, stringType)) as String

        // Parse response
        try {
            // A body that is not a JSON object makes the constructor throw. Any exception from
            // TokenResponse is caught the same way.
            val json = JSONObject(responseBody)
            return TokenResponse(json)
        } catch (e: Exception) {
            // The details keep the raw response text and the exception message, with a placeholder
            // when the message is null.
            val details = hashMapOf(
                Pair(StringTable.errorKey(1), "failed to decode token. response = $responseBody"),
                Pair(StringTable.errorKey(2), e.message ?: "<unknown exception>"),
            )

            // A report is sent only when both a current app id and a session context exist.
            // Otherwise the method only throws.
            val currentAppId = SdkGlobals.currentAppId
            if (currentAppId != null) {
                val context = PXSessionsManager.context
                if (context != null) {
                    val errorJSON = JSONObject()
                    for ((key, value) in details) {
                        errorJSON.putOpt(key, value)
                    }
                    // Device and app info are collected again from the context for the report,
                    // instead of reusing deviceData.
                    val deviceInfo = DeviceInfoCollector(null, CollectorConfig(1)).collect(context)
                    val packageName = context.applicationContext.packageName
                    val applicationInfo = context.applicationInfo
                    val labelRes = applicationInfo.labelRes
                    // A labelRes of 0 means no label resource, so the non-localized label is used
                    // instead.
                    val appName = if (labelRes == 0) {
                        applicationInfo.nonLocalizedLabel.toString()
                    } else {
                        context.getString(labelRes)
                    }
                    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    val sdkVersion = PerimeterX.sdkVersion()
                    val instantApp = InstantApps.getPackageManagerCompat(context).isInstantApp()
                    val appInfo = AppInfo(packageName, appName, instantApp, versionName, sdkVersion)
                    // The report runs on a detached Default-dispatcher coroutine with a fresh
                    // client and is not awaited. Its failures are swallowed, so the caller never
                    // sees them.
                    CoroutineScope(Dispatchers.Default).launch {
                        try {
                            // The error JSON string is passed as the second argument, which
                            // sendClientError stores under table key 58.
                            CollectorClient().sendClientError(currentAppId, errorJSON.toString(), false, deviceInfo, appInfo)
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }

            // The thrown exception carries only the error-code message. The response body and the
            // original cause are not attached.
            val errorCode = PerimeterXErrorCode.INTERNAL_ERROR
            throw Exception(errorCode.message())
        }
    }

    /**
     * Reports a client error to the PerimeterX collector's clientError endpoint
     * as URL query parameters of a GET request.
     */
    suspend fun sendClientError(appID: String, timestamp: String, success: Boolean, deviceInfo: DeviceInfo, identification: AppInfo) {
        // Builds a small status JSON object that travels URL-encoded in the query string, since
        // this request has no body.
        val json = JSONObject()

        json.putOpt(StringTable.text(58), timestamp)
        // The success flag is sent as table entry 1 for true and entry 2 for false.
        json.putOpt(StringTable.text(59), if (success) StringTable.text(1) else StringTable.text(2))
        json.putOpt(StringTable.text(4), SdkInfo.identifier(PerimeterX))
        json.putOpt(StringTable.text(9), appID)
        json.putOpt(StringTable.text(24), identification.sdkVersion)
        json.putOpt(StringTable.text(26), deviceInfo.hardwareModel)
        json.putOpt(StringTable.text(21), deviceInfo.deviceModel)
        json.putOpt(StringTable.text(23), StringTable.text(14))

        val jsonStr = json.toString()

        // Telemetry.prepare() is called before the payload is encoded and sent.
        Telemetry.prepare()
        val encoded = URLEncoder.encode(jsonStr, "UTF-8")

        val baseUrl = "https://" + Template.fill("collector-%@.", appID) + "perimeterx.net/api/v1/collector/clientError"
        // The query string holds two parameters: table key 17 fixed to "0", and table key 18
        // carrying the encoded JSON. They are joined by the same separators used for the form
        // body.
        val urlWithParams = baseUrl + UrlSeparators.separator(1) + StringTable.text(17) + "=0" +
            UrlSeparators.separator(2) + StringTable.text(18) + "=" + encoded

        val headers = hashMapOf<String, String>()
        headers[HeaderNames.name(3)] = SdkInfo.identifier(PerimeterX)
        // The response is not read, and the method returns nothing, so only a thrown error signals
        // failure.
        postRequest(urlWithParams, RequestMethod.GET, headers, body = null)
    }

    /**
     * Despite its name, postRequest builds GET or POST requests for the shared engine and returns
     * the executed response. Headers may be null. GET ignores the body, while POST requires a
     * non-null body and fails on `!!` otherwise.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun postRequest(url: String, method: RequestMethod, headers: HashMap<String, String>?, body: String?): ResponseWrapper {
        return when (method) {
            RequestMethod.GET -> {
                val req = RequestBuilder().apply {
                    // The URL string is parsed into the builder's URL object before headers and
                    // method are set.
                    UrlSetter.takeFrom(this.url, url)
                    this.headers.apply {
                        // Headers are appended, not replaced, so each map entry adds one header
                        // value.
                        headers?.forEach { (key, value) ->
                            append(key, value)
                        }
                    }
                    this.method = HttpMethod.GET
                }
                // Each call builds a new executor but shares the client's engine.
                RequestExecutor(req, dispatcher).execute()
            }
            RequestMethod.POST -> {
                val req = RequestBuilder().apply {
                    UrlSetter.takeFrom(this.url, url)
                    // A null body throws a NullPointerException here before any request is made.
                    val content: Any = body!!
                    if (content is ByteArrayContent) {
                        this.body = content
                        setBodyType(null)
                    } else {
                        this.body = content
                        val anyType = typeOf<Any>()
                        // The body type is given as Any, built from typeOf<Any>(), so the engine
                        // serializes the String body with generic type info.
                        setBodyType(HttpSupport.typeInfo(anyType.javaType, Any::class, anyType))
                    }
                    this.headers.apply {
                        headers?.forEach { (key, value) ->
                            append(key, value)
                        }
                    }
                    // The method is set last, after URL, body and headers, on the same builder.
                    this.method = HttpMethod.POST
                }
                // The result is returned as the ResponseWrapper, and callers read it themselves.
                RequestExecutor(req, dispatcher).execute()
            }
        }
    }
}
