/*
 * Recognizes paths of the form /products/... ending in digits, optionally under a two-character
 * prefix segment such as /en, and extracts that trailing digit run. Full URLs starting with "http"
 * are first reduced to their path.
 */
@file:JvmName("LinkUtilitiesKt")

package com.galvitor.utils

import com.galvitor.data.common.Url
import java.util.regex.Pattern

// Create lazily-initialized static Pattern
private const val PDP_REGEX = "^(?:\\/\\w\\w)?\\/products\\/.*?(\\d+)(?:\\?.*)?$"
private val pdpPattern: Pattern by lazy { Pattern.compile(PDP_REGEX) }

private fun coercePath(urlOrPath: String): String
    = if (urlOrPath.startsWith("http")) Url(urlOrPath).path else urlOrPath

/**
 * For "/en/products/shirt-12345?x=1", the lazy .*? stops right before "12345", so the whole digit
 * run is returned.
 */
fun extractProductCodeFromPdpPath(urlOrPath: String): String? {
    val match = pdpPattern.matcher(coercePath(urlOrPath))
    return if (match.find() && match.groupCount() > 0) match.group(1) else null
}

fun isPdpPath(urlOrPath: String) = pdpPattern.matcher(coercePath(urlOrPath)).matches()
