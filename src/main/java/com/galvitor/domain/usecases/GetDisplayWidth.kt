/*
 * Returns the display width in pixels from the injected DisplayMetrics on each call.
 */
package com.galvitor.domain.usecases

import android.util.DisplayMetrics

class GetDisplayWidth(private val displayMetrics: DisplayMetrics) {
  fun execute() = displayMetrics.widthPixels
}
