// Stand-in for the push messaging SDK (not served by the registry): how the app wants its push
// notifications built.
package com.fentetec.mobile.sdk

import androidx.core.app.NotificationCompat

class NotificationConfig {
    val extenders = mutableListOf<NotificationCompat.Extender>()
    var contentIntentBuilder: ContentIntentBuilder? = null

    fun addNotificationExtender(extender: NotificationCompat.Extender) {
        extenders.add(extender)
    }

    fun setDefaultContentIntent(builder: ContentIntentBuilder) {
        contentIntentBuilder = builder
    }
}
