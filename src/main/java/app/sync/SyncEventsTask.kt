package app.sync

import android.content.SharedPreferences
import core.BuildConfig
import entities.SyncRequest
import events.toCustomEvent
import java.text.ParseException
import parsing.parseSession
import support.logger

/**
 * Moves a stored registration and any cached events from the preferences into the database
 */
internal class SyncEventsTask(
    private val preferences: SharedPreferences,
    private val container: Container,
    private val userId: String
) {
    /**
     * Moves a stored registration and/or cached events into the database, then clears the preferences
     *
     * First, if none is stored for [userId] yet, a [SyncRequest] is built from the stored token and
     * notification settings and inserted
     *
     * Second, if available, cached events are parsed from the CSV events set and inserted by type
     */
    suspend fun run(): Boolean {
        // deviceId stays null when no token is stored, and notificationSettings falls back to -1
        // when no setting is stored.
        val deviceId = preferences.getString("CARNIVAL_KEY_TOKEN", null)
        val notificationSettings = preferences.getInt("com.carnival.sdk.PREFS_KEY_NOTIFICATION_SETTINGS", -1)

        container.databaseHolder.getDatabase().e().let { syncAdapter ->
            if (syncAdapter.findById(userId) == null) {
                val syncRequest = SyncRequest(userId, notificationSettings, deviceId)
                syncAdapter.insert(syncRequest)
            }
        }

        // With no cached event set, the preferences are still cleared, and the commit result is
        // returned.
        val events = preferences.getStringSet("com.fentetec.mobile.sdk.CSV_EVENTS_SET", null) ?: return preferences
            .edit()
            .clear()
            .commit()
        val sessionEvents = mutableListOf<Event>()
        val customEvents = mutableListOf<Event>()

        // A ParseException skips only that item. Items matching neither "session" nor "custom" are
        // dropped, and an item containing both goes to sessions.
        events.forEach { item ->
            try {
                if (item.contains("session")) sessionEvents.add(
                    parseSession(item)
                ) else if (item.contains("custom")) customEvents.add(item.toCustomEvent())
            } catch (e: ParseException) {
                if (BuildConfig.DEBUG) logger().log(
                    "FentetecMobile",
                    "Failed to parse CSV event ($item): ${e.localizedMessage}"
                )
            }
        }

        // The database is not touched for an empty list.
        if (sessionEvents.isNotEmpty()) container.databaseHolder.getDatabase().f().let { sessionAdapter ->
            sessionAdapter.insertAll(sessionEvents)
        }

        if (customEvents.isNotEmpty()) container.databaseHolder.getDatabase().d().let { customEventAdapter ->
            customEventAdapter.insertAll(customEvents)
        }

        // Clearing comes after the inserts, so if an insert throws, the stored data stays for a
        // later run.
        return preferences.edit().clear().commit()
    }
}
