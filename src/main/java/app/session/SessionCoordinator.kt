/*
 * Runs a bot-defense session against a collector: it requests sessions, answers a challenge round
 * when one is returned, stores the returned vid and token, and rebuilds request headers that are
 * pushed to the delegate on the main thread when they change. Work arrives through three queues:
 * block types in session.pendingBlocks, drained by processPendingBlocks; account-defender events
 * in session.pendingRegistrations, drained by sendPendingBlocks once a session is established; and
 * result channels in pendingBlocks, on which showBlockPage callers suspend until notifyPaused
 * releases them. sessionMutex guards these queues and the activityShown flag, while network calls
 * run outside it. Queue draining runs on Dispatchers.Default and delegate callbacks are posted to
 * the main looper.
 */
package app.session

import android.content.Context
import android.os.Handler
import android.os.Looper
import dorvinex.BlockActivityController
import block.BlockControlListener
import block.BlockMetaData
import checks.DoctorSession
import checks.DoctorState
import collector.BlockType
import app.collector.CollectorClient
import collector.CollectorState
import collectors.DeviceDetailsCollector
import com.google.crypto.tink.shaded.protobuf.l_2
import com.perimeterx.mobile_sdk.PerimeterX
import com.perimeterx.mobile_sdk.PerimeterXErrorCode
import com.perimeterx.mobile_sdk.main.PXPolicy
import com.perimeterx.mobile_sdk.main.PXPolicyUrlRequestInterceptionType
import com.perimeterx.mobile_sdk.session.PXSessionsManager
import common.EnumIndex
import constants.HeaderValue
import device.SessionInfo
import doctor.DoctorMonitor
import flags.RequestFlags
import identity.ClientIdentity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import log.RemoteLog
import logging.LogKey
import model.AccountDefenderEvent
import model.Challenge
import model.SessionResponse
import monitor.DoctorMode
import network.ConnectionInfoProvider
import org.json.JSONObject
import payload.ResponseSpec
import protocol.HeaderName
import request.RequestParams
import storage.StorageKey
import store.Storage
import text.TemplateFormatter
import util.lastUuidTimestamp
import utils.MapUtils
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URL
import java.nio.ByteBuffer
import java.util.Date
import java.util.Timer
import java.util.UUID
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Registers itself as the block handler's listener on construction, so block-activity callbacks
 * such as enqueueBlock and showBlockPage arrive here.
 */
internal class SessionCoordinator(
    val context: Context,
    sessionsManager: PXSessionsManager?,
    val blockHandler: BlockActivityController,
    val mapUtils: MapUtils,
    val sessionSource: l_2,
) : SessionListener, BlockControlListener {

    var refreshTimer: Timer? = null
    val session = SessionData()
    /**
     * Channels of callers suspended in showBlockPage; notifyPaused sends true to each of them and
     * then empties the list, all under sessionMutex.
     */
    val pendingBlocks = ArrayList<Channel<Boolean>>()
    /**
     * Held only around queue edits and the activityShown check, never across network calls;
     * kotlinx Mutex is not reentrant, so methods that lock must not call each other while holding
     * it.
     */
    val sessionMutex = Mutex()
    val pendingUrls = ArrayList<String>()
    var sessionsManager: SessionManagerCallbacks? = sessionsManager

    init {
        blockHandler.listener = this
    }

    val storage: Storage = Storage.instance

    /**
     * The event is flushed immediately only if a session already exists; otherwise it waits until
     * fetchSessionResponse marks the session established and drains the queue.
     */
    suspend fun addAccountDefenderEvent(event: AccountDefenderEvent) {
        sessionMutex.withLock {
            session.pendingRegistrations.add(event)
        }
        if (session.sessionEstablished) {
            sendPendingBlocks()
        }
    }

    /**
     * A url is kept and a new session requested only when a non-empty user id is stored for this
     * app; runBlocking holds the calling thread through the whole retry chain.
     */
    fun queueUrl(url: String) {
        val userIdValue = storage.get(StorageKey.USER_ID, session.appId)
        if (userIdValue != null && userIdValue.isNotEmpty()) {
            pendingUrls.add(url)
            runBlocking { retrySession() }
        }
    }

    /**
     * Records the response and its time, stores any token and refreshes headers on the calling
     * thread, then refreshes again on the main looper whether or not a token came back, and
     * finally starts a drainer for queued block types.
     */
    fun applySessionResponse(response: SessionResponse?) {
        session.currentResponse = response
        session.lastResponseTime = Date().time

        if (response != null) {
            val tokenObj = response.tokenInfo()
            if (tokenObj != null) {
                val tokenValue = tokenObj.value()
                storage.set(tokenValue, StorageKey.TOKEN, session.appId)
                refreshHeaders()
            }
        }

        Handler(Looper.getMainLooper()).post {
            refreshHeaders()
        }

        CoroutineScope(Dispatchers.Default).launch { processPendingBlocks() }
    }

    /**
     * Hosts ending in the excluded suffix are never intercepted; source 1 combined with
     * interception type NONE also opts out. For every other request, an empty domain list means
     * intercept everything.
     */
    fun shouldInterceptUrl(url: URL, source: Int): Boolean {
        val host = url.host
        if (!host.endsWith("perimeterx.net") &&
            (source != 1 || session.policy.urlRequestInterceptionType != PXPolicyUrlRequestInterceptionType.NONE)
        ) {
            val domains = session.policy.domains(session.appId)
            // Example: host api.example.com with domain example.com gives a common suffix of
            // example.com, so the url is intercepted.
            if (domains.isEmpty()) return true
            // A domain matches when the host ends with it
            return domains.any { domain -> url.host.commonSuffixWith(domain) == domain }
        }
        return false
    }

    /**
     * Builds base headers, adds a collector-state header for some states, and merges in the token
     * header. It then overlays doctor headers last, so those replace any same-named entry,
     * including the token entry under HeaderName.of(4).
     */
    fun buildHeaders(): LinkedHashMap<String, String> {
        val storedToken = storage.get(StorageKey.TOKEN, session.appId)
        // Copies the state under CollectorState.lock so the when below works from a single
        // snapshot; handleSessionRequest updates that state after each request.
        CollectorState.lock.lock()
        val communicationState = CollectorState.state
        CollectorState.lock.unlock()
        val sessionInfo = sessionSource.c as SessionInfo?
        val sessionUuid = PXSessionsManager.P

        val headers = HashMap<String, String>()
        headers[HeaderName.of(7)] = HeaderValue.of(7)
        // sessionInfo may be null, in which case each device-derived header is simply omitted.
        sessionInfo?.deviceDetails?.osVersion?.let { headers[HeaderName.of(8)] = it }
        headers[HeaderName.of(6)] = PerimeterX.sdkVersion()

        // An empty stored vid is treated as absent and adds no header.
        val vidValue = Storage.storage.get(StorageKey.VID, session.appId)
        if (vidValue != null && vidValue.isNotEmpty()) {
            headers[HeaderName.of(9)] = vidValue
        }
        headers[HeaderName.of(10)] = sessionUuid
        sessionInfo?.deviceDetails?.deviceId?.let { headers[HeaderName.of(11)] = it }
        sessionInfo?.deviceDetails?.deviceModel?.let { headers[HeaderName.of(12)] = it }

        // Only ordinals 2 and 3 add this header, each encoding the session uuid with a different
        // HeaderValue; any other state leaves it out.
        when (EnumIndex.ordinal(communicationState)) {
            2 -> headers[HeaderName.of(13)] = MapUtils.encode(sessionUuid, HeaderValue.of(4))
            3 -> headers[HeaderName.of(13)] = MapUtils.encode(sessionUuid, HeaderValue.of(5))
        }

        val tokenInfo = session.currentResponse?.tokenInfo()
        // Token precedence: the current response's token first, then a non-empty stored token, and
        // otherwise the default HeaderValue.of(3).
        val result: LinkedHashMap<String, String> = if (tokenInfo != null) {
            MapUtils.merge(headers, hashMapOf(HeaderName.of(4) to tokenInfo.value()))
        } else if (storedToken != null && storedToken.isNotEmpty()) {
            MapUtils.merge(headers, hashMapOf(HeaderName.of(4) to storedToken))
        } else {
            MapUtils.merge(headers, hashMapOf(HeaderName.of(4) to HeaderValue.of(3)))
        }

        val doctor = DoctorMonitor.instance
        if (doctor != null) {
            var doctorHeaders: HashMap<String, String>? = null
            // Applies only in bot-defender doctor mode while the doctor is active. It marks
            // headers as requested and builds a user agent from the doctor session uuid, and a
            // bypass header set to "1" is added only when the policy names one.
            if (doctor.mode as DoctorMode == DoctorMode.BOT_DEFENDER && doctor.isActive()) {
                val doctorSession = doctor.session as DoctorSession
                doctorSession.checks?.headersRequested = true
                val userAgent = TemplateFormatter.format("PhantomJS/%@", doctorSession.uuid)
                doctorHeaders = HashMap()
                val bypassHeader = (doctor.policy as PXPolicy).doctorBypassMonitorHeader
                if (bypassHeader != null) {
                    doctorHeaders[bypassHeader] = "1"
                }
                doctorHeaders[HeaderName.of(4)] = userAgent
                doctorHeaders[HeaderName.of(3)] = userAgent
            }
            if (doctorHeaders != null) {
                for (key in doctorHeaders.keys) {
                    result[key] = doctorHeaders[key]!!
                }
            }
        }

        return result
    }

    /**
     * Compares the whole map by equality, so the delegate is notified only when contents change;
     * the back-to-back calls in applySessionResponse therefore notify once at most. appId and
     * delegate are captured before posting so the callback uses the values from refresh time.
     */
    fun refreshHeaders() {
        val appId = session.appId
        val delegate = session.delegate
        val newHeaders = buildHeaders()
        if (session.headers != newHeaders) {
            session.headers = newHeaders
            Handler(Looper.getMainLooper()).post {
                delegate?.perimeterxHeadersWereUpdated(newHeaders, appId)
            }
        }
    }

    /**
     * Pops one block type under the lock, runs its request outside it and swallows failures so one
     * bad request does not stall the rest, then recurses until the queue is empty. Several
     * drainers can run at once, since each successful non-optional request launches another
     * through applySessionResponse; removal under the lock ensures each item is taken once.
     */
    suspend fun processPendingBlocks() {
        var activityType: BlockType? = null
        sessionMutex.withLock {
            if (session.pendingBlocks.isNotEmpty()) {
                activityType = session.pendingBlocks.removeFirst()
            }
        }
        val pending = activityType ?: return
        try {
            handleSessionRequest(pending)
        } catch (e: Exception) {
        }
        processPendingBlocks()
    }

    /**
     * Starting from a failCount of 0, the counter becomes 1, 2 and then 3 across failures, and
     * retries stop once it reaches 3, so a request is attempted at most three times.
     */
    suspend fun retrySession() {
        session.failCount++
        try {
            handleSessionRequest(BlockType.NEW_SESSION)
        } catch (e: Exception) {
            if (session.failCount < 3) {
                retrySession()
            }
        }
    }

    /**
     * Clears activityShown so the next block can open the activity again, and releases every
     * waiter with true. Channel() is a rendezvous channel, so each send suspends under the lock
     * until its waiter receives. The delegate and an active doctor are then notified on the main
     * thread.
     */
    fun notifyPaused() {
        CoroutineScope(Dispatchers.Default).launch {
            sessionMutex.withLock {
                session.activityShown = false
                for (channel in pendingBlocks) {
                    channel.send(true)
                }
                pendingBlocks.clear()
            }
        }

        val appId = session.appId
        val delegate = session.delegate
        Handler(Looper.getMainLooper()).post { delegate?.perimeterxChallengeSolvedHandler(appId) }

        val doctor = DoctorMonitor.instance
        if (doctor != null && doctor.isActive()) {
            (doctor.session as DoctorSession).checks?.challengeSolved = true
            Handler(Looper.getMainLooper()).post { doctor.onChallengeSolved() }
        }
    }

    /**
     * The response is discarded, and only an exception carrying the INTERNAL_ERROR message is
     * suppressed, so an optional request that returns neither actions nor a challenge ends
     * quietly; every other failure is rethrown.
     */
    suspend fun requestSessionSafely(blockType: BlockType, vid: String?, info: SessionInfo) {
        try {
            fetchSessionResponse(blockType, vid, info)
        } catch (e: Exception) {
            if (e.message != PerimeterXErrorCode.INTERNAL_ERROR.message()) {
                throw e
            }
        }
    }

    /**
     * Optional block types collect reduced data and attributes and never apply their response.
     * Non-optional types apply it and then notify the session manager and the doctor. Success sets
     * collector state 2, and failures set 4 or 3 before being rethrown.
     */
    suspend fun handleSessionRequest(blockType: BlockType) {
        try {
            val flags = RequestFlags(1)
            if (blockType.isOptional()) {
                flags.reducedData = true
                flags.reducedAttributes = true
            }
            val info = sessionSource.a(session, flags)
            refreshHeaders()
            // An empty stored vid is sent as null, the same as a missing one.
            var storedVid = storage.get(StorageKey.VID, session.appId)
            if (storedVid.isNullOrEmpty()) {
                storedVid = null
            }
            if (blockType.isOptional()) {
                requestSessionSafely(blockType, storedVid, info)
            } else {
                applySessionResponse(fetchSessionResponse(blockType, storedVid, info))
                if (sessionsManager != null) {
                    PXSessionsManager.d.b()
                }
                val doctor = DoctorMonitor.instance
                if (doctor != null) {
                    Handler(Looper.getMainLooper()).post { doctor.onSessionStarted() }
                }
            }
            CollectorState.update(2)
        } catch (e: Exception) {
            // SSLPeerUnverifiedException is itself an IOException, so it has to be checked first;
            // otherwise it would be recorded as state 3.
            if (e is SSLPeerUnverifiedException) {
                CollectorState.update(4)
            } else if (e is IOException) {
                CollectorState.update(3)
            }
            DoctorMonitor.instance?.let { doctor -> (doctor.session as DoctorSession).enabled }
            throw e
        }
    }

    /**
     * The first request goes out without a sid. If it yields a sid, a vid and at least one action,
     * that response is returned. Otherwise a challenge must be present: its answer is sent in a
     * second request, and that request must yield actions, or INTERNAL_ERROR is thrown. Queued
     * events are drained before this decision, so they are sent even when the method later throws.
     */
    suspend fun fetchSessionResponse(
        blockType: BlockType,
        vid: String?,
        info: SessionInfo,
    ): SessionResponse {
        val sessionUuid = PXSessionsManager.P
        val deviceModel = info.deviceDetails.deviceModel

        // Time-based id, bumped so two calls in the same millisecond differ
        val timestamp = System.currentTimeMillis()
        val sessionId = timestamp.let { ts -> if (ts == lastUuidTimestamp) ts + 1 else ts }.also { lastUuidTimestamp = it }
        // The id becomes the most significant bits and 1 the least, so an id of 16 gives
        // 00000000-0000-0010-0000-000000000001.
        val clientSessionId = UUID(sessionId, 1L).toString()

        val clientIdentity = ClientIdentity(clientSessionId, deviceModel)

        val params = RequestParams(session, sessionUuid, vid, null, blockType)
        val client = CollectorClient()
        val response = client.sendActivity(
            params,
            ResponseSpec(clientIdentity, info, null, null),
            null,
        )

        // The vid from the response wins over the passed-in one, and the sid falls back to the
        // previous response's sid.
        val finalVid = response.vid ?: vid
        val effectiveSid = response.sid ?: session.currentResponse?.sid

        if (response.invalidAppId) {
            throw Exception(PerimeterXErrorCode.INVALID_APP_ID.message())
        }

        // The vid is stored even when unchanged, but headers are refreshed, both now and on the
        // main thread, only when it differs from the stored value.
        finalVid?.let { vidValue ->
            val changed = getVid() != vidValue
            storage.set(vidValue, StorageKey.VID, session.appId)
            if (changed) {
                refreshHeaders()
                Handler(Looper.getMainLooper()).post { refreshHeaders() }
            }
        }

        session.sessionEstablished = true
        // Sends every queued event, one after another.
        sendPendingBlocks()

        val responseSid = response.sid ?: effectiveSid
        val responseVid = response.vid ?: finalVid
        // Success needs both ids resolved and a non-empty action list; anything else moves on to
        // the challenge path.
        if (responseSid != null && responseVid != null && response.actions.isNotEmpty()) {
            return SessionResponse(responseSid, responseVid, response.actions)
        }

        val challenge = response.challenge
            ?: throw Exception(PerimeterXErrorCode.INTERNAL_ERROR.message())

        val deviceKey = info.deviceDetails.deviceModel
        // Challenge.combine runs twice: first over the first three parts with the seed, then over
        // that result with the fourth and fifth parts and the same seed.
        val challengeResponse = Challenge.combine(
            Challenge.combine(challenge.first, challenge.second, challenge.third, challenge.seed),
            challenge.fourth,
            challenge.fifth,
            challenge.seed,
        )
        var deviceBytes = ByteArray(4)
        try {
            deviceBytes = deviceKey.toByteArray(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
        }
        // ByteBuffer reads the first four bytes big-endian, so a model "ABCD" gives 0x41424344. A
        // model shorter than four bytes gives 0, and since 0 xor x is x, the combined value is
        // then sent unchanged.
        val intData = if (deviceBytes.size < 4) 0 else ByteBuffer.wrap(deviceBytes).int
        val xorResult = intData xor challengeResponse

        // The second request carries the resolved vid and sid together with the challenge and its
        // answer.
        val challengeResult = client.sendActivity(
            RequestParams(session, sessionUuid, finalVid, effectiveSid, blockType),
            ResponseSpec(clientIdentity, info, challenge, xorResult),
            null,
        )

        val resultSid = challengeResult.sid ?: effectiveSid
        val resultVid = challengeResult.vid ?: finalVid
        if (resultSid != null && resultVid != null && challengeResult.actions.isNotEmpty()) {
            return SessionResponse(resultSid, resultVid, challengeResult.actions)
        }
        throw Exception(PerimeterXErrorCode.INTERNAL_ERROR.message())
    }

    /**
     * Queues the type under the lock and launches a drainer outside it, so the caller never waits
     * on the network.
     */
    override suspend fun enqueueBlock(blockType: BlockType) {
        sessionMutex.withLock {
            session.pendingBlocks.add(blockType)
        }
        CoroutineScope(Dispatchers.Default).launch { processPendingBlocks() }
    }

    /**
     * Returns null when interception type is NONE, so the caller does not wait. Otherwise it
     * suspends until notifyPaused sends true. The delegate is told about every blocked url, even
     * when no activity is shown.
     */
    override suspend fun showBlockPage(blockData: BlockMetaData, url: String): Boolean? {
        val doctor = DoctorMonitor.instance
        if (doctor != null && doctor.isActive()) {
            (doctor.session as DoctorSession).checks?.blockTriggered = true
        }

        val appId = session.appId
        val delegate = session.delegate
        Handler(Looper.getMainLooper()).post { delegate?.perimeterxRequestBlockedHandler(url, appId) }

        var showActivity = false
        // Check-and-set under the lock, so concurrent blocked requests open a single activity
        // while later ones only wait.
        sessionMutex.withLock {
            if (!session.activityShown) {
                session.activityShown = true
                showActivity = true
            }
        }

        if (showActivity) {
            val currentVid = getVid()
            val application = PXSessionsManager.b
            if (application != null) {
                val blockUrl = blockData.url()
                Handler(Looper.getMainLooper()).post {
                    blockHandler.showBlockActivity(application, blockUrl, blockData, currentVid)
                }
            } else {
                // The failure is sent only when both RemoteLog.target and a re-read application
                // are present; otherwise it is dropped.
                val details = hashMapOf(LogKey.of(1) to "failed to show block activity - missing context")
                val target = RemoteLog.target
                if (target != null) {
                    val logApplication = PXSessionsManager.b
                    if (logApplication != null) {
                        val json = JSONObject()
                        for ((key, value) in details) {
                            json.putOpt(key, value)
                        }
                        val deviceDetails = DeviceDetailsCollector(null, RequestFlags(1)).collect(logApplication)
                        val connectionInfo = ConnectionInfoProvider.get(logApplication)
                        CoroutineScope(Dispatchers.Default).launch {
                            RemoteLog.send(target, json, deviceDetails, connectionInfo)
                        }
                    }
                }
            }
        }

        val waitForResult = when (session.policy.urlRequestInterceptionType) {
            PXPolicyUrlRequestInterceptionType.NONE -> false
            else -> true
        }
        if (!waitForResult) {
            return null
        }

        // Registered under the lock so that notifyPaused, which sends to and clears this list
        // under the same lock, releases it.
        val resultChannel = Channel<Boolean>()
        sessionMutex.withLock {
            pendingBlocks.add(resultChannel)
        }
        return resultChannel.receive()
    }

    /**
     * Pops one event, sends it with its user ids, additional data and custom parameters, and
     * records on the doctor what was sent. It then recurses, so each queued event is tried once
     * and the drain continues even after a failure.
     */
    suspend fun sendPendingBlocks() {
        var event: AccountDefenderEvent? = null
        sessionMutex.withLock {
            if (session.pendingRegistrations.isNotEmpty()) {
                event = session.pendingRegistrations.removeFirst()
            }
        }
        if (event == null) return

        val application = PXSessionsManager.b ?: return
        val info = l_2(application, 26).a(session, RequestFlags(1))

        val sessionUuid = PXSessionsManager.P
        val deviceModel = info.deviceDetails.deviceModel
        val timestamp = System.currentTimeMillis()
        val sessionId = timestamp.let { ts -> if (ts == lastUuidTimestamp) ts + 1 else ts }.also { lastUuidTimestamp = it }
        val clientSessionId = UUID(sessionId, 1L).toString()

        val clientIdentity = ClientIdentity(clientSessionId, deviceModel)

        try {
            val currentVid = getVid()
            val currentSid = session.currentResponse?.sid
            val params = RequestParams(session, sessionUuid, currentVid, currentSid, BlockType.ACCOUNT_DEFENDER_EVENT)
            val spec = ResponseSpec(clientIdentity, info, null, null)
            val userId = event!!.userId
            val oldUserId = event!!.oldUserId
            val additionalData = event!!.additionalData
            val customParameters = session.customParameters
            val eventSpec = ResponseSpec(userId, oldUserId, additionalData, customParameters, 27)

            val doctor = DoctorMonitor.instance
            if (doctor != null) {
                val deviceId = (spec.sessionInfo as SessionInfo?)?.deviceDetails?.deviceId
                if (deviceId != null) {
                    (doctor.session as DoctorSession).checks?.deviceIdSent = true
                    (doctor.state as DoctorState).deviceIdSent = true
                }
                if (userId != null) {
                    (doctor.session as DoctorSession).checks?.userIdSent = true
                    (doctor.state as DoctorState).userIdSent = true
                }
                if (customParameters != null && customParameters.isNotEmpty() && doctor.isActive()) {
                    (doctor.session as DoctorSession).checks?.customParamsSent = true
                }
                if (additionalData != null && additionalData.isNotEmpty()) {
                    doctor.reportAdditionalData()
                }
            }

            CollectorClient().sendActivity(params, spec, eventSpec)
        } catch (e: Exception) {
            // On an invalid app id with a session manager present, a fresh session is queued
            // through enqueueBlock rather than requested inline.
            if (e.message == PerimeterXErrorCode.INVALID_APP_ID.message() && sessionsManager != null) {
                runBlocking { enqueueBlock(BlockType.NEW_SESSION) }
            }
        } finally {
            // The previous user id is only sent once
            if (event!!.oldUserId != null) {
                storage.set(null, StorageKey.OLD_USER_ID, session.appId)
            }
        }
        // The recursion runs whether the send succeeded or failed, so the drain ends only when the
        // queue is empty or no application is available.
        sendPendingBlocks()
    }

    /**
     * Treats an empty stored vid as null, so fetchSessionResponse's change check and the block
     * activity never see "".
     */
    fun getVid(): String? {
        val vidValue = storage.get(StorageKey.VID, session.appId)
        return if (vidValue.isNullOrEmpty()) null else vidValue
    }
}
