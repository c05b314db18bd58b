/*
 * Makes every notification built with this extender close itself when the user taps it.
 */
package com.galvitor.android.managers

import androidx.core.app.NotificationCompat
import org.koin.core.component.KoinComponent

class NotificationAutoCancelExtender : NotificationCompat.Extender, KoinComponent {
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        return builder.setAutoCancel(true)
    }
}
