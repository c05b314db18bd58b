package com.galvitor.ui.utilities

import android.content.Context

import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.ui.activities.MFAbstractActivity
import com.galvitor.utils.isBrowserIntent
import com.galvitor.utils.toLog

/**
 * Navigate to a url via the NavigationManagerInterface.
 *
 * Once the intent is found it checks whether it is a browser intent; if so and the context is an
 * MFAbstractActivity, the url is opened through the activity, otherwise the intent is started.
 */
fun NavigationManagerInterface.navigateTo(
    context: Context,
    url: String
) {
    // A null intent means nothing handles the url, and it is only logged.
    val intent = createNavigationLink(context, url)

    intent?.let {
        MLog.v { "Going to intent:${intent.toLog()}" }

        // Browser links go through the activity's openUrl; other contexts or non-browser intents
        // start the intent directly.
        if (intent.isBrowserIntent() && context is MFAbstractActivity)
            context.openUrl(url)
        else
            context.startActivity(it)

    } ?: run {
        MLog.w { "No intent found for url: $url" }
    }
}
