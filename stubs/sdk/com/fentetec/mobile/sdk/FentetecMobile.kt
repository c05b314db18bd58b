// Stand-in for the push messaging SDK (not served by the registry). It keeps what the app sets
// (user id and email, attributes such as the notification categories on/off) in SharedPreferences,
// so they survive a restart, logs events, and shows a push payload as a notification whose tap is
// handed to the app through the configured ContentIntentBuilder.
package com.fentetec.mobile.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fentetec.mobile.sdk.model.AttributeMap

/** The engine the app started, which the messaging service hands messages to. */
internal var startedEngine: FentetecMobile? = null

class FentetecMobile {

    private var context: Context? = null
    private var preferences: SharedPreferences? = null
    private var notificationConfig = NotificationConfig()

    fun startEngine(context: Context, appKey: String) {
        this.context = context
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        preferences?.edit()?.putString(KEY_APP_KEY, appKey)?.apply()
        startedEngine = this
    }

    fun setNotificationConfig(config: NotificationConfig) {
        notificationConfig = config
    }

    /** Each attribute is kept as its JSON form ({"value":..,"type":..}) under its own key. */
    fun setAttributes(attributes: AttributeMap) {
        val editor = preferences?.edit() ?: return
        attributes.attributes.forEach { (key, value) -> editor.putString(ATTRIBUTE_PREFIX + key, value.toJson().toString()) }
        editor.apply()
    }

    fun setUserId(userId: String?) {
        preferences?.edit()?.putString(KEY_USER_ID, userId)?.apply()
    }

    fun setUserEmail(userEmail: String?) {
        preferences?.edit()?.putString(KEY_USER_EMAIL, userEmail)?.apply()
    }

    fun trackEvent(name: String) {
        Log.i(TAG, "event: $name")
    }

    /** Records whether the user lets the app post notifications. */
    fun syncNotificationSettings() {
        val context = context ?: return
        preferences?.edit()
            ?.putBoolean(KEY_NOTIFICATIONS_ENABLED, NotificationManagerCompat.from(context).areNotificationsEnabled())
            ?.apply()
    }

    /** Shows a received push payload; a tap opens what the ContentIntentBuilder gives. */
    fun showNotification(payload: Bundle): Int {
        val context = context ?: return -1
        val id = payload.getString("notification_id")?.hashCode() ?: System.currentTimeMillis().toInt()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID).addExtras(payload)
        notificationConfig.extenders.forEach { it.extend(builder) }
        notificationConfig.contentIntentBuilder?.let { builder.setContentIntent(it.build(context, payload, id)) }
        notificationManager.notify(id, builder.build())
        return id
    }

    private companion object {
        const val TAG = "FentetecMobile"
        const val PREFERENCES = "fentetec_sdk"
        const val CHANNEL_ID = "st_sdk_channel"
        const val KEY_APP_KEY = "app_key"
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_EMAIL = "user_email"
        const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
        const val ATTRIBUTE_PREFIX = "attribute_"
    }
}
