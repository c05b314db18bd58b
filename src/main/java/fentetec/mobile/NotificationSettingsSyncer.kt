/*
 * Syncs the notification permission to the server. The current state is compared with the stored
 * notifications_enabled column, and the request is sent only when they differ. The new state is
 * saved only after sendJson returns. If sending throws, the old value stays stored and the next
 * run finds the difference again.
 */
package fentetec.mobile

import android.os.CancellationSignal
import androidx.room.m0_2
import org.json.JSONObject
import fentetec.db.DeviceQueryCallable
import fentetec.db.NotificationSettingsCallable
import fentetec.notifications.NotificationState
import fentetec.storage.RoomExecutor
import fentetec.util.getClient

internal class NotificationSettingsSyncer : HeaderInitializer() {

    override suspend fun execute() {
        val device = fetchToken()
        val enabled = NotificationState.currentState()

        val dao = getClient().requestHistory.getDatabase().deviceDao()
        val query = m0_2.f(0, "SELECT notifications_enabled FROM device LIMIT 1")
        // The column is cast to Int and compared with the current state.
        val storedState = RoomExecutor.query(dao.database, CancellationSignal(), DeviceQueryCallable(dao, query, 2)) as Int

        // No change, no need to sync
        if (storedState == enabled) return

        // Build the device object with updated notification preference
        val deviceJson = JSONObject()
        deviceJson.put("notifications_allowed", NotificationState.currentState())

        // Send the update
        val body = JSONObject().apply {
            put("device", deviceJson)
        }
        // Sends the result of fetchToken as the first argument.
        sendJson(device, body)

        // Persist the new state once sent
        RoomExecutor.execute(dao.database, NotificationSettingsCallable(dao,
            enabled
        ))
    }
}
