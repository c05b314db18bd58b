/*
 * String helpers for token matching, text extraction between delimiters, lenient number parsing
 * and clock-style time formatting; a failed float parse yields zero with a logged warning.
 */
package com.galvitor.utils

import com.galvitor.data.utilities.logging.MLog
import kotlin.math.roundToInt

fun String.containsAny(vararg tokens: String): Boolean =
        tokens.any { this.contains(it) }

fun String.containsAnyOf(targets: Array<String>, ignoreCase: Boolean = false): Boolean =
        targets.any { contains(it, ignoreCase) }

/*
Returns a string between two tokens within this String if there are matches
returns null if there aren't two matches.
 */
fun String.getFirstBetween(token1: String,
                           token2: String = token1,
                           startIndex: Int = 0): String? {
    // Searching only the suffix makes every index relative to startIndex. Example: "a[b]c" with
    // tokens "[" and "]" gives contentStart 2, token2Position 3, result "b".
    val substring = this.substring(startIndex)
    val token1Position = substring.indexOf(token1)
    val token1Length = token1.length
    if (token1Position>=0) {
        val contentStart = token1Length + token1Position
        val token2Position = substring.indexOf(token2, contentStart)
        if (token2Position>token1Position)
            return substring.substring(contentStart, token2Position)
    }
    return null
}

fun isFloat(str: String): Boolean {
    return try {
        str.toFloat()
        true
    } catch (e: Exception) {
        false
    }
}

fun String.parseFloat() : Float {
    return try {
        // Keeping only digits and dots turns "£12.50" into 12.5 and drops a minus sign, so "-3"
        // parses as 3; no digits, or two dots, lands in the catch.
        this.filter { it.isDigit() || it=='.' }.toFloat()
    } catch (e: NumberFormatException) {
        MLog.w { "Unable to convert $this to a float" }
        0F
    }
}

fun String.parseInt() : Int {
    return this.parseFloat().roundToInt()
}

fun showTimeHMS(seconds: Int): String {
    // Hours wrap at 24, so 90061 seconds gives "1:01:01"; below an hour only minutes and seconds
    // show, so 75 gives "01:15".
    val s = (seconds % 60).toLong()
    val m = ((seconds / 60) % 60).toLong()
    val h = ((seconds / (60 * 60)) % 24).toLong()

    return if (h>0)
        "%d:%02d:%02d".format(h, m, s)
    else
        "%02d:%02d".format(m, s)
}

fun String.startsWithAny(vararg tokens: String): Boolean =
        tokens.any { this.startsWith(it) }
