/*
 * Converts between dp and pixels using the system display density, reads the default display size,
 * hides the soft keyboard and sets HTML text on a TextView. ViewUtilities exposes some of these as
 * static methods for Java callers.
 */
package com.galvitor.ui.utilities

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.galvitor.utils.createString
import kotlin.math.roundToInt

object ViewUtilities {

    @JvmStatic
    fun getDisplayHeightPx(ctx: Context) = ctx.getDisplayHeightPx()

    @JvmStatic
    fun dpToPx(dimensionDp: Int) = dimensionDp.dpToPx()

    @JvmStatic
    fun hideKeyboard(activity: Activity) = activity.window.decorView.hideKeyboard()
}

/**
 * Multiplies by the density scale, so at density 2.0, 16dp becomes 32px; the Int version rounds to
 * the nearest pixel.
 */
fun Float.dpToPx(): Float =
  this * Resources.getSystem().displayMetrics.density

fun Int.dpToPx(): Int =
  this.toFloat().dpToPx().roundToInt()

fun Context.getDisplayHeightPx(): Int =
  getDisplaySizePx().y

fun Context.getDisplaySizePx(): Point {
  val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
  val size = Point()
  wm.defaultDisplay.getSize(size)

  return size
}

fun Context.getDisplayWidthPx(): Int =
  getDisplaySizePx().x

fun View.hideKeyboard() {
  val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Divides by densityDpi over DENSITY_DEFAULT (160), so at 320 dpi the factor is 2.0 and 32px
 * becomes 16dp.
 */
fun Float.pxToDp(): Float =
  this / (Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())

fun Int.pxToDp(): Int =
  this.toFloat().pxToDp().roundToInt()

fun TextView.setHtml(html: Any) {
  text = Html.fromHtml(context.createString(html), Html.FROM_HTML_MODE_COMPACT)
}
