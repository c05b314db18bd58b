package com.galvitor.domain.managers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fentetec.mobile.sdk.ContentIntentBuilder
import com.galvitor.ui.activities.HomeActivity

/**
 * Hands a tapped push notification to the app: HomeActivity opens with the notification's extras,
 * where GetDeepLinkIntent reads the "url" key.
 */
class NotificationContentIntentBuilder : ContentIntentBuilder {

    override fun build(context: Context, bundle: Bundle?, requestCode: Int): PendingIntent {
        val intent = Intent(context, HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        bundle?.let { intent.putExtras(it) }
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
