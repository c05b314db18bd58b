package com.galvitor.data.common

/**
 * "en_GB" gives "en".
 */
fun String.toShortLanguageCode(): String = substring(0, 2)

/**
 * A locale such as "en_GB" as an HTTP language tag, "en-GB".
 */
fun String.buildLanguageHeader(): String = replace('_', '-')
