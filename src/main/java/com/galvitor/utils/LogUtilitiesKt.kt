/*
 * Debug-output helpers that find and redact email addresses, render an Intent with its data and
 * extras, dump a view hierarchy as indented text, and phrase elapsed time. printViewGroup recurses
 * through nested ViewGroups and uses pad for indentation. toLog delegates extras to printExtras.
 * The LocalDateTime form converts both times to epoch milliseconds before the shared calculation.
 */
@file:JvmName("LogUtilitiesKt")

package com.galvitor.utils

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.galvitor.data.common.createEpochMilliFromLocalDateTime
import com.galvitor.data.common.nowLocalDateTime
import com.galvitor.data.utilities.logging.MLog
import java.time.LocalDateTime
import java.util.regex.Pattern

/**
 * Log utilities
 */

// Create lazily-initialized static Pattern
private const val EMAIL_REGEX = "[A-Za-z0-9._+-]+(@|%40)[A-Za-z0-9_-]+(\\.[A-Za-z0-9_-]+)+"
private val emailPattern: Pattern by lazy { Pattern.compile(EMAIL_REGEX) }

/**
 * Also matches the URL-encoded "@" (%40). Results keep first-seen order with repeats dropped.
 */
fun String.extractEmailAddresses(): List<String> {
    val list = ArrayList<String>()
    val matcher = emailPattern.matcher(this)
    while(matcher.find()) list.addUnique(matcher.group())
    return list
}

fun String.redactEmailAddresses(redactWith: String = "redacted@email.address"): String {
    val list = this.extractEmailAddresses()
    if (list.isEmpty()) return this
    var string = this
    // Each distinct address is replaced everywhere it occurs.
    for (address in list) string = string.replace(address, redactWith)
    return string
}

fun Intent?.toLog(): String {
    return when (this) {
        null -> "null"
        else -> this.toString() +
                (data?.let { "\nData: $it " } ?: "") +
                printExtras()
    }
}

/**
 * Top-level children get no padding and level 1 gets ".   ". Each deeper level adds four more
 * spaces, so indent 2 gives a dot followed by seven spaces.
 */
private fun pad(indent: Int): String {
    var string = ""
    for (i in 0 until indent) {
        string += when {
            i == 0 -> ".   "
            else -> "    "
        }
    }
    return string
}

fun View.printLayout(): String {
    return when (this) {
        is ViewGroup -> printViewGroup(this, indent = 0)
        else -> this.toString()
    }
}

private fun printViewGroup(viewGroup: ViewGroup?, indent: Int): String {
    if (viewGroup == null) return "null"
    var text = "${viewGroup.javaClass} (${viewGroup.childCount}):"
    for (index in 0 until viewGroup.childCount) {
        // Null children are skipped, but their index is still counted.
        viewGroup.getChildAt(index)?.let {
            text += "\n${pad(indent)}[$index]=" + when (it) {
                is ViewGroup -> printViewGroup(it, indent + 1)
                else -> it.toString()
            }
        }
    }
    return text
}

fun Intent.printExtras(): String {
    var text = ""
    try {
        extras?.let {
            if (!it.isEmpty) {
                text += " Extras: "
                var comma = false
                for (key in it.keySet()) {
                    it.get(key)?.let { value ->
                        if (value.toString() != "null") {
                            if (comma) text += ","
                            text += "$key=$value"
                            comma = true
                        }
                    }
                }
            }
        }
    }
    catch (e: Exception) {
        // An exception while reading extras is appended and logged, so the text built so far is
        // still returned.
        text += "\nError: ${e.message}"
        MLog.w(e) {"Error printing intent"}
    }
    return text
}



const val MS_IN_SECOND = 1000
const val MS_IN_MINUTE = MS_IN_SECOND * 60
const val MS_IN_HOUR = MS_IN_MINUTE * 60
/**
 * This equals 86,400,000, which still fits in Int.
 */
const val MS_IN_DAY = MS_IN_HOUR * 24

fun LocalDateTime.timeAgo(now: LocalDateTime = nowLocalDateTime()): String {
    return timeAgo(
        createEpochMilliFromLocalDateTime(this),
        createEpochMilliFromLocalDateTime(now))
}

fun timeAgo(timestamp: Long, nowTimestamp: Long? = null): String {
    val now = nowTimestamp ?: System.currentTimeMillis()

    // Later timestamps return early, and an equal timestamp gives "0 second(s) ago".
    if (timestamp > now) return "in the future!"

    val diff = now - timestamp
    // Each unit rounds to the nearest value, so 90,000 ms gives "2 minute(s) ago" and 59,600 ms
    // gives "60 second(s) ago".
    return when {
        diff < MS_IN_MINUTE -> "${Math.round(diff.toDouble() / MS_IN_SECOND).toInt()} second(s) ago"
        diff < MS_IN_HOUR -> "${Math.round(diff.toDouble() / MS_IN_MINUTE).toInt()} minute(s) ago"
        diff < MS_IN_DAY -> "${Math.round(diff.toDouble() / MS_IN_HOUR).toInt()} hour(s) ago"
        else -> "${Math.round(diff.toDouble() / MS_IN_DAY).toInt()} day(s) ago"
    }
}
