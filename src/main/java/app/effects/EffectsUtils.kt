/*
 * Turns small integer codes into display names, Android view visibility changes, request codes and
 * analytics provider labels, and supplies arithmetic, string-building and event-posting helpers.
 * Each code family starts at 1, but the families treat unknown codes differently: some return the
 * text "null", some return a real null, and some throw. The visibility codes used by
 * applyVisibility follow the same order as getVisibilityName, so a name and its effect can be
 * matched by number. The string helpers either start a new StringBuilder from a prefix or append
 * to a builder the caller passes in. The functions keep no state between calls.
 */
@file:JvmName("EffectsUtils")

package app.effects

import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.ui.config.Fonts

import com.squareup.otto.Bus

fun getSourceName(source: Int): String? {
    // Unknown codes, including 0, return the four-letter text "null" rather than a Kotlin null, so
    // callers checking for null never see one here.
    return if (source == 1) "SOURCE_GA" else if (source == 2) "SOURCE_MIXPANEL" else if (source == 3) "SOURCE_FLURRY" else if (source == 4) "SOURCE_LOCALYTICS" else if (source == 5) "SOURCE_TAPLYTICS" else if (source == 6) "SOURCE_AMPLITUDE" else if (source == 7) "SOURCE_ADOBE" else if (source == 8) "SOURCE_ST_MOBILE" else "null"
}

fun getActionStateName(state: Int): String? {
    return if (state == 1) "ACTION_STATE_FOREGROUND" else if (state == 2) "ACTION_STATE_BACKGROUND" else "null"
}

fun getOperationName(operation: Int): String? {
    return if (operation == 1) "NONE" else if (operation == 2) "ADDING" else if (operation == 3) "REMOVING" else "null"
}

fun getVisibilityName(visibility: Int): String? {
    return if (visibility == 1) "REMOVED" else if (visibility == 2) "VISIBLE" else if (visibility == 3) "GONE" else if (visibility == 4) "INVISIBLE" else "null"
}

/**
 * Code 1 removes the view, 2 to 4 set VISIBLE, GONE or INVISIBLE; codes above 4 or below 0 match
 * no branch and leave the view untouched.
 */
fun applyVisibility(visibility: Int, view: View) {
    if (visibility == 0) {
        throw NullPointerException()
    }
    // Subtracting one turns codes 1 to 4 into branches 0 to 3; for example, code 3 becomes branch
    // 2 and sets GONE.
    when (visibility - 1) {
        0 -> {
            val parent = view.parent
            // If the parent is null or not a ViewGroup, removal is skipped without any error.
            val parentView = if (parent is ViewGroup) parent else null
            if (parentView != null) {
                // The log lines run only when FragmentManager's verbose logging is on; the view
                // change happens either way.
                if (FragmentManager.isLoggingEnabled(android.util.Log.VERBOSE)) {
                    android.util.Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + parentView)
                }
                parentView.removeView(view)
            }
        }
        1 -> {
            if (FragmentManager.isLoggingEnabled(android.util.Log.VERBOSE)) {
                android.util.Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE")
            }
            view.visibility = View.VISIBLE
        }
        2 -> {
            if (FragmentManager.isLoggingEnabled(android.util.Log.VERBOSE)) {
                android.util.Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE")
            }
            view.visibility = View.GONE
        }
        3 -> {
            if (FragmentManager.isLoggingEnabled(android.util.Log.VERBOSE)) {
                android.util.Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE")
            }
            view.visibility = View.INVISIBLE
        }
    }
}

/**
 * Codes 1, 2 and 3 give 2000, 2001 and 2002; any other code throws instead of returning a default.
 */
fun getRequestCode(block: Int): Int {
    when (block) {
        1 -> return 2000
        2 -> return 2001
        3 -> return 2002
    }
    throw NullPointerException()
}

fun getProviderDisplayName(provider: Int): String? {
    return when (provider) {
        1 -> "Google Analytics"
        2 -> "Mixpanel"
        3 -> "Flurry Analytics"
        4 -> "Localytics"
        5 -> "Taplytics"
        6 -> "Amplitude"
        7 -> "Adobe Analytics"
        // Code 8 has a name in getSourceName but no label here, so it returns null, while codes
        // outside 1 to 8 throw.
        8 -> null
        else -> throw NullPointerException()
    }
}

fun computeDoubledQuotient(numerator: Int, denominator: Int, adjustment: Int): Int {
    // Integer division truncates toward zero and throws ArithmeticException when the denominator
    // is 0; for example, 7, 2, 1 gives 3 + 3 + 1 = 7.
    val quotient = numerator / denominator
    return quotient + quotient + adjustment
}

fun scaleAndOffset(value: Int, scale: Int, divisor: Int, offset: Int): Int {
    // Multiplying before dividing keeps precision but can overflow Int; for example, 5, 3, 2, 1
    // gives 15 / 2 + 1 = 8.
    return (value * scale) / divisor + offset
}

fun concatWithInt(base: String, value: Int): String {
    return StringBuilder(base).append(value).toString()
}

fun concatWithIntAndSuffix(base: String, value: Int, suffix: String?): String {
    // A null suffix is appended as the text "null" by StringBuilder.
    return StringBuilder(base).append(value).append(suffix).toString()
}

fun concatWithLong(base: String, value: Long): String {
    return StringBuilder(base).append(value).toString()
}

fun concatWithUri(prefix: String, uri: Uri?): String {
    return StringBuilder(prefix).append(uri).toString()
}

fun concatAll(prefix: String, first: String?, second: String?, third: String?, fourth: String?): String {
    return StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString()
}

/**
 * The caller's builder is changed in place, so repeated calls on one builder keep adding to it.
 */
fun appendIntAndBuild(builder: StringBuilder, first: Int, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendTwoAndBuild(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendFourAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

fun newBuilderWithIntAndString(prefix: String, value: Int, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun newBuilderWithTwoInts(prefix: String, first: Int, separator: String?, second: Int, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
}

fun newBuilderWithStrings(prefix: String, first: String?, second: String?): StringBuilder {
    return StringBuilder(prefix).append(first).append(second)
}

/**
 * Each call posts a new event carrying the code, which goes to any Otto subscribers registered on
 * this bus.
 */
fun postOverlayRequest(event: Int, bus: Bus) {
    bus.post(OverlayRequestEvent(event))
}

/**
 * Returns only for null; any non-null value throws ClassCastException.
 */
fun requireNullParcelable(parcelable: Parcelable?) {
    if (parcelable != null) {
        throw ClassCastException()
    }
}

fun applyFont(view: View, fontName: String, textView: TextView) {
    // The font is looked up with the first view's context but applied to textView, which may be a
    // different view.
    textView.typeface = Fonts.getFont(view.context, fontName)
}

fun requireNullObject(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * Same appends as appendFourAndBuild, but the caller reads the result from the builder.
 */
fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}
