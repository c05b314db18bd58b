/*
 * Composable helpers that resolve plural strings from the current Context's resources. The first
 * wraps the second and substitutes a caller-supplied string when the count is zero.
 */
package com.galvitor.ui.compose

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun pluralResource(
    @PluralsRes id: Int,
    count: Int,
    zeroAlternative: String,
    vararg formatArgs: Any = arrayOf()
): String {
    // For example, a count of 0 returns zeroAlternative without touching resources, while a count
    // of 3 delegates.
    return if (count != 0) {
        // The spread operator passes the arguments individually, not as one array argument.
        pluralResource(id = id, count = count, formatArgs = *formatArgs)
    } else {
        zeroAlternative
    }
}

@Composable
fun pluralResource(@PluralsRes id: Int, count: Int, vararg formatArgs: Any = arrayOf()): String {
    val resources = LocalContext.current.resources
    // count only selects the plural form. It must also appear in formatArgs if the string displays
    // it.
    return resources.getQuantityString(id, count, *formatArgs)
}
