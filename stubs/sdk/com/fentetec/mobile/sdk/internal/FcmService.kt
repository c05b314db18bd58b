// Stand-in for the push messaging SDK's messaging service (the SDK and Firebase Messaging are not
// served by the registry): a push message reaches it as the MESSAGING_EVENT intent whose extras are
// the message's data, and the started SDK shows it as a notification.
package com.fentetec.mobile.sdk.internal

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.fentetec.mobile.sdk.startedEngine

class FcmService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.let { onMessageReceived(it) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    /** Messages with no data, or arriving before the app started the SDK, are ignored. */
    private fun onMessageReceived(data: Bundle) {
        if (!data.isEmpty) startedEngine?.showNotification(data)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
