/*
 * Handles Firebase Cloud Messaging data messages and token refreshes for the SDK. A message with a
 * non-empty data map is copied, with its collapse key, into a Bundle and wrapped in a
 * PushNotification. While the client's lock is held, the context and extras are emitted to
 * engine.c and each listener in engine.b is called; then l_2.c is called with the notification.
 * Only when the extras lack "_u" is the client told of the receipt and any "mid" value broadcast
 * inside the app. New tokens go to MessageHandler.
 */
package com.fentetec.mobile.sdk.internal

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.crypto.tink.shaded.protobuf.l_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fentetec.mobile.FentetecClient
import events.EventStream
import push.MessageHandler
import push.NotificationConfig
import push.PushNotification

class FcmService : FirebaseMessagingService() {

    private val messageHandler = MessageHandler()

    override fun onMessageReceived(message: RemoteMessage) {
        // Throws IllegalStateException when the engine is not started, so startEngine must run
        // before any message arrives.
        val engine = checkNotNull(FentetecClient.instance.engine) {
            "handleNotification() was called before startEngine(). Make sure you're calling startEngine() from your Application's onCreate method."
        }
        val context = FentetecClient.instance.context
        // Messages with no data entries, or that arrive before a context is set, are dropped
        // without any callback.
        if (context != null && message.data.isNotEmpty()) {
            val config = NotificationConfig()
            val bundle = Bundle()
            val data = message.data
            for (key in data.keys) {
                bundle.putString(key, data[key])
            }
            bundle.putString("collapse_key", message.collapseKey)
            val notification = PushNotification(bundle)
            val extras = notification.bundle
            try {
                // The finally block releases the lock even when the emit or a listener throws.
                FentetecClient.instance.lock.lock()
                (engine.c as EventStream).emit(Pair(context, extras))
                for (listener in engine.b) {
                    listener.onNotificationReceived(notification)
                }
            } finally {
                FentetecClient.instance.lock.unlock()
            }
            if (extras.containsKey("_u")) {
                l_2.c(context, notification, config)
            } else {
                val messageId = notification.getString("mid")
                FentetecClient.instance.notifyMessageReceived()
                l_2.c(context, notification, config)
                if (messageId != null) {
                    val intent = Intent("com.fentetec.mobile.sdk.MessageIntent")
                    intent.putExtra("com.fentetec.mobile.sdk.MESSAGE_ID", messageId)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        messageHandler.onTokenRefresh(token)
    }
}
