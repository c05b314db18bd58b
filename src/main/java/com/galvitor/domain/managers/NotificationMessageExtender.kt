/*
 * Switches the notification to BigTextStyle using the "message" extra, so long text shows in full.
 * Without that extra the builder's style is left untouched.
 */
package com.galvitor.domain.managers

import androidx.core.app.NotificationCompat
import org.koin.core.component.KoinComponent

class NotificationMessageExtender : NotificationCompat.Extender, KoinComponent {

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {

        val message = builder.extras.getString("message")
        message?.let {
            val style = NotificationCompat.BigTextStyle()
            style.bigText(message)
            builder.setStyle(style)
        }
        return builder
    }
}
