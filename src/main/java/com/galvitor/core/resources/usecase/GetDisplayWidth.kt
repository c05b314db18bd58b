/*
 * Reports the screen width in pixels from the injected display metrics.
 */
package com.galvitor.core.resources.usecase

import android.util.DisplayMetrics

class GetDisplayWidth(private val displayMetrics: DisplayMetrics) {

    fun execute(): Int =
        displayMetrics.widthPixels
}
