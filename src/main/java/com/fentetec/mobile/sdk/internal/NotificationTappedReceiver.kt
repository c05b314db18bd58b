package com.fentetec.mobile.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fentetec.mobile.FentetecClient

/**
 * Passes received notification "tapped" intents to the SDK's notification tap handler, if one is set.
 */
class NotificationTappedReceiver : BroadcastReceiver() {

    /**
     * With no tap handler set, the tapped broadcast is dropped.
     */
    override fun onReceive(context: Context, intent: Intent) {
        FentetecClient.instance.notificationTapHandler?.handle(intent)
    }
}
