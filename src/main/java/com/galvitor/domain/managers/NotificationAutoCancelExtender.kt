/*
 * Notification extender that sets the notification to dismiss itself once the user taps it.
 */
package com.galvitor.domain.managers

import androidx.core.app.NotificationCompat
import org.koin.core.component.KoinComponent

class NotificationAutoCancelExtender : NotificationCompat.Extender, KoinComponent {
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        builder.setAutoCancel(true)
        return builder
    }
}
