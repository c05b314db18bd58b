/*
 * Base class for requests about the device record kept in DeviceStore.sharedDeviceRef. runSafely
 * checks that the engine has a context, runs the subclass's execute and turns any failure into a
 * SailthruException. fetchToken returns the shared store, or calls start to register or refresh
 * the device first. Every create, update or send response is merged into the store through
 * buildAndCache, which makes the result the shared store that later calls read.
 */
package fentetec.mobile

import exceptions.SailthruException
import org.json.JSONObject
import fentetec.http.ApiService
import fentetec.http.Credentials2
import fentetec.http.HttpStatusException
import tasks.launchRequest
import util.ResultUtils

internal abstract class RequestRunner {
    companion object {
        var engine: Credentials2? = null
    }

    var timeoutMs: Int = 500

    /**
     * Taken from the monotonic clock when the runner is built, so it can only be used to measure
     * elapsed time.
     */
    val startNanos: Long = System.nanoTime()

    suspend fun sendWithBody(body: DeviceStore, bodyJson: JSONObject?): DeviceStore {
        // With no explicit JSON, the request body is built from the store's attributes through
        // AttributeKeys.
        val json = bodyJson ?: AttributeKeys(body).load().toJson()
        val response = (kotlin.jvm.internal.e0_2.d().b as ApiService).updateDevice(fetchDeviceId(body), json)
        return buildAndCache(body, response)
    }

    /**
     * Refreshes the store from the server's copy of the device; only a 404 leads to a fresh
     * registration, and every other error reaches the caller.
     */
    suspend fun sendWithFallback(body: DeviceStore): DeviceStore {
        return try {
            AttributeKeys.updateFromResponse(
                body,
                (kotlin.jvm.internal.e0_2.d().b as ApiService).getDevice(fetchDeviceId(body)),
            )
        } catch (e: Throwable) {
            // The server does not know this device: register it again.
            if (e is HttpStatusException && e.statusCode == 404) {
                retrySend(body)
            } else {
                throw e
            }
        }
    }

    suspend fun start(): DeviceStore {
        val store = DeviceStore()
        // The store is shared before any request runs, so later fetchToken calls reuse it and skip
        // start; if the request below fails, the share is dropped so the next call starts again.
        DeviceStore.sharedDeviceRef.set(store)
        return try {
            // A store with no device ID must be created on the server first; sendWithFallback
            // needs an ID.
            if (!store.hasDeviceId()) {
                retrySend(store)
            } else {
                sendWithFallback(store)
            }
        } catch (e: Throwable) {
            // compareAndSet clears the share only while it still holds this store, so a value set
            // in the meantime is kept.
            DeviceStore.sharedDeviceRef.compareAndSet(store, null)
            throw e
        }
    }

    suspend fun sendJson(store: DeviceStore, json: JSONObject?): DeviceStore {
        return buildAndCache(
            store,
            (kotlin.jvm.internal.e0_2.d().b as ApiService).sendDeviceData(fetchDeviceId(store), json),
        )
    }

    suspend fun fetchDeviceId(input: DeviceStore): String {
        // Code -1 marks a local failure rather than an HTTP status.
        return input.getDeviceId() ?: throw SailthruException(-1, "Device ID is null")
    }

    suspend fun fetchToken(): DeviceStore {
        return DeviceStore.sharedDeviceRef.get() ?: run {
            // The token request starts only when the device is set up here, not when a shared
            // store already exists.
            start().also { device ->
                // Requests the push token in the background once the device is set up.
                FentetecClient.getInstance().workScope.launchRequest(
                    "get_token",
                    { PushTokenProvider.fetchToken() },
                    { token -> device.setPushToken(token) },
                    {},
                )
            }
        }
    }

    suspend fun retrySend(body: DeviceStore): DeviceStore {
        val response = (kotlin.jvm.internal.e0_2.d().b as ApiService).createDevice(AttributeKeys(body).load().toJson())
        return buildAndCache(body, response)
    }

    suspend fun fetchDeviceIdAfterToken(): String {
        return fetchToken().getDeviceId() ?: throw SailthruException(-1, "Device ID is null")
    }

    suspend fun runSafely(): Result<Any?> {
        return runCatching {
            check(ResultUtils.getEngine().context != null) {
                "startEngine() must be called first. Make sure you're calling startEngine() from your Application's onCreate method."
            }
            if (BuildChecks.flag) {
                ResultUtils.getLogger().debug(
                    "FentetecMobile",
                    "Running RequestRunnable: ${javaClass.canonicalName}",
                )
            }
            execute()
        }.recoverCatching { throwable ->
            // Every failure is reported as a SailthruException.
            val exception = when (throwable) {
                is SailthruException -> throwable
                is HttpStatusException -> SailthruException(
                    throwable.statusCode,
                    throwable.message ?: "",
                )

                else -> SailthruException(throwable)
            }
            throw exception
        }
    }

    /**
     * Runs inside runSafely only after the engine check passes; what it returns becomes the
     * Result's value.
     */
    abstract suspend fun execute(): Any?

    private suspend fun buildAndCache(device: DeviceStore, response: JSONObject): DeviceStore {
        val result = AttributeKeys.updateFromResponse(device, response)
        DeviceStore.sharedDeviceRef.set(result)
        return result
    }
}
