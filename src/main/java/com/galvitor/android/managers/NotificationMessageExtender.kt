/*
 * When the builder's extras hold a "message" string, shows it in an expandable big-text style;
 * otherwise the builder comes back unchanged.
 */
package com.galvitor.android.managers

import androidx.core.app.NotificationCompat
import org.koin.core.component.KoinComponent

class NotificationMessageExtender : NotificationCompat.Extender, KoinComponent {
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        val description = builder.extras.getString("message")
        if (description != null) {
            builder.setStyle(
                    NotificationCompat.BigTextStyle()
                            .bigText(description))
        }
        return builder
    }
}
