// Stand-in for Google Analytics for Android (play-services-analytics, not served by the registry):
// trackers read their tracking id from the given XML resource, keep a client id that stays (in the
// app's SharedPreferences), and write each hit to android.util.Log and an in-memory list instead of
// sending it.
package com.google.android.gms.analytics

import android.content.Context
import android.util.Log
import org.xmlpull.v1.XmlPullParser
import java.util.Collections
import java.util.UUID

class GoogleAnalytics private constructor(private val context: Context) {

    var isDryRunEnabled = false
        private set

    fun setDryRun(dryRun: Boolean) {
        isDryRunEnabled = dryRun
    }

    // The resource holds <string name="ga_trackingId">...</string> like a values file.
    fun newTracker(configResId: Int): Tracker {
        val parser = context.resources.getXml(configResId)
        var name: String? = null
        var trackingId: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> name = parser.getAttributeValue(null, "name")
                // Only ga_trackingId is read; other settings the real library takes from this
                // resource, such as ga_sampleFrequency or ga_anonymizeIp, are ignored here, and a
                // resource without ga_trackingId gives an empty "&tid".
                XmlPullParser.TEXT -> if (name == "ga_trackingId") trackingId = parser.text.trim()
                XmlPullParser.END_TAG -> name = null
            }
        }
        parser.close()
        val preferences = context.getSharedPreferences("google_analytics_stand_in", Context.MODE_PRIVATE)
        val clientId = preferences.getString("client_id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("client_id", it).apply() }
        return Tracker(this, mapOf("&tid" to (trackingId ?: ""), "&cid" to clientId))
    }

    companion object {
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GoogleAnalytics =
            instance ?: GoogleAnalytics(context.applicationContext ?: context).also { instance = it }
    }
}

class Tracker internal constructor(private val analytics: GoogleAnalytics, private val params: Map<String, String>) {

    val hits: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    fun get(key: String): String? = params[key]

    /**
     * Dry run only adds a log prefix here: the merged hit is still appended to hits.
     */
    fun send(hit: Map<String, String>) {
        val sent = params + hit
        Log.i("GoogleAnalytics", (if (analytics.isDryRunEnabled) "dry run: " else "") + sent)
        hits += sent
    }
}

class HitBuilders {

    open class HitBuilder {
        private val params = mutableMapOf<String, String>()

        fun set(paramName: String, paramValue: String?): HitBuilder {
            if (paramValue == null) params.remove(paramName) else params[paramName] = paramValue
            return this
        }

        fun build(): Map<String, String> = params.toMap()
    }

    class EventBuilder : HitBuilder() {
        init {
            set("&t", "event")
        }
    }

    class ScreenViewBuilder : HitBuilder() {
        init {
            set("&t", "screenview")
        }
    }
}
