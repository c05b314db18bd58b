package com.galvitor.ui.utilities

import android.app.Activity
import android.content.Context

/**
 * Java-facing wrappers forwarding to the top-level functions of the same names.
 */
object ViewUtilities {

    @JvmStatic
    fun getDisplayHeightPx(ctx: Context) = com.galvitor.ui.utilities.getDisplayHeightPx(ctx)

    @JvmStatic
    fun dpToPx(dimensionPx: Int) = com.galvitor.ui.utilities.dpToPx(dimensionPx)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = com.galvitor.ui.utilities.hideKeyboard(
        activity.window.decorView
    )
}
