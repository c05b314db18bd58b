// Stand-in for the push messaging SDK (not served by the registry): builds the intent a tapped
// notification opens.
package com.fentetec.mobile.sdk

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle

interface ContentIntentBuilder {
    fun build(context: Context, bundle: Bundle?, requestCode: Int): PendingIntent
}
