package com.fentetec.mobile.sdk.internal

import android.app.Activity
import android.os.Bundle
import fentetec.mobile.FentetecClient

/**
 * Passes the intent it was started with to the SDK's notification tap handler, if one is set.
 */
class NotificationActivity : Activity() {

    /**
     * With no tap handler set, the launching intent is ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FentetecClient.instance.notificationTapHandler?.handle(intent)
    }
}
