/*
 * Takes the title from the "title" extra and the text from the "alert" extra, and sets the app's
 * notification drawable as small icon; a missing extra yields null.
 */
package com.galvitor.android.managers

import androidx.core.app.NotificationCompat
import com.galvitor.android.R
import org.koin.core.component.KoinComponent

class NotificationSmallIconExtender : NotificationCompat.Extender, KoinComponent {
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        return builder
            .setContentTitle(builder.extras.getString("title"))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentText(builder.extras.getString("alert"))
    }

}
