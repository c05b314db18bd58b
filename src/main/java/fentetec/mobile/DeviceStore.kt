/*
 * Wraps the device table of the client's Room database: it saves a device ID once, reads the
 * stored ID or token, and updates the ID. Every call fetches the DAO again through getClient(), so
 * nothing database-related is cached here. The instance methods build on the companion functions,
 * which can also be called without an instance.
 */
package fentetec.mobile

import android.os.CancellationSignal
import androidx.room.m0_2
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import fentetec.db.DeviceQueryCallable
import fentetec.db.InsertSyncRequestCallable
import fentetec.model.SyncRequest
import fentetec.storage.RoomExecutor
import fentetec.tasks.UpdateDeviceIdCallable
import fentetec.transactions.TransactionRunner
import fentetec.util.getClient
import fentetec.util.getLogger

internal class DeviceStore {
    val cache: MutableMap<String, AttributeValue?> = Collections.synchronizedMap(HashMap<String, AttributeValue?>())
    val tokenRef = AtomicReference<Any?>()
    val notifyRef = AtomicReference<Any?>()

    init {
        // Makes sure the shared client exists
        getClient()
    }

    val initialized = AtomicBoolean(false)
    val deviceIdRef = AtomicReference<Any?>()
    val pendingRef = AtomicReference<Any?>()

    /**
     * Stores the device ID unless a record for it already exists.
     * Does nothing when no app key is configured.
     */
    suspend fun saveDeviceId(deviceId: String) {
        val appKey = getClient().apiKey
        // With a null or empty app key nothing is written. The error is logged only when
        // BuildChecks.flag is set.
        if (appKey.isNullOrEmpty()) {
            if (BuildChecks.flag) getLogger().e("FentetecMobile", "Unable to save device Id '$deviceId' without an App Key")
            return
        }

        val dao = getClient().requestHistory.getDatabase().deviceDao()
        val existing = dao.findByDeviceId(deviceId)

        // Inserts only when findByDeviceId returns null, so saving the same ID twice leaves a
        // single record.
        if (existing == null) {
            TransactionRunner.run(dao.database, InsertSyncRequestCallable(dao, SyncRequest(deviceId, -1, null)))
        }
    }

    /** Returns true if a device ID is currently available in storage. */
    suspend fun hasDeviceId(): Boolean {
        val id = getDeviceId()
        // An empty string counts as missing, so "" returns false.
        return !id.isNullOrEmpty()
    }

    companion object {
        val sharedDeviceRef = AtomicReference<Any?>()

        suspend fun getDeviceId(): String? {
            val dao = getClient().requestHistory.getDatabase().deviceDao()
            // Reads one row with no ORDER BY, so only the first row returned matters.
            val query = m0_2.f(0, "SELECT device_id FROM device LIMIT 1")
            return RoomExecutor.query(dao.database, CancellationSignal(), DeviceQueryCallable(dao, query, 0))
        }

        suspend fun updateDeviceId(id: String) {
            val dao = getClient().requestHistory.getDatabase().deviceDao()
            RoomExecutor.execute(dao.database, UpdateDeviceIdCallable(12, dao, id))
        }

        suspend fun getDeviceToken(): String? {
            val dao = getClient().requestHistory.getDatabase().deviceDao()
            val query = m0_2.f(0, "SELECT token FROM device LIMIT 1")
            return RoomExecutor.query(dao.database, CancellationSignal(), DeviceQueryCallable(dao, query, 1))
        }
    }

}
