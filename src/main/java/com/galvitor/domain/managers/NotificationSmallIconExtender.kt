/*
 * Fills the notification's title and text from the "title" and "alert" extras. It also sets the
 * app's notification icon and a colour resource resolved through the supplied Context, with
 * colorization enabled.
 */
package com.galvitor.domain.managers

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.galvitor.android.R
import org.koin.core.component.KoinComponent

class NotificationSmallIconExtender(private val ctx: Context): NotificationCompat.Extender, KoinComponent {

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        val title = builder.extras.getString("title")
        // A missing extra leaves the title or text null.
        builder.setContentTitle(title)
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setColor(ContextCompat.getColor(ctx, R.color.matches_icon_green))
        builder.setColorized(true)
        builder.setContentText(builder.extras.getString("alert"))
        return builder
    }
}
