/*
 * Adds string search helpers and a path join operator, compiled for Java under the class name
 * `UrlKt`. Each search builds on `String.indexOf`, and the "OrEnd" forms swap "not found" for the
 * string length so the result can serve as a substring end.
 */
@file:JvmName("UrlKt")

package com.galvitor.data.common

/**
 * As a `const` it is inlined wherever it is read.
 */
const val DEBUG = false

/**
 * Gives the index just past the match; "abcde".indexOfEnd("cd") is 2 + 2 = 4.
 */
fun String.indexOfEnd(string: String, startIndex: Int = 0): Int =
        indexOf(string = string, startIndex = startIndex).let { index ->
            when {
                index < 0 -> index
                else -> index + string.length
            }
        }

/**
 * When there is no match it returns `length`, so "a=b".indexOfOrEnd("&") gives 3.
 */
fun String.indexOfOrEnd(string: String, startIndex: Int = 0): Int =
        indexOf(string = string, startIndex = startIndex).let { index ->
            when (index) {
                -1 -> length
                else -> index
            }
        }

/**
 * Gives the earliest match among all candidates, so "a?b#c" with ["#", "?"] gives 1; with no match
 * or an empty list it gives -1.
 */
fun String.indexOfFirst(strings: List<String>, startIndex: Int = 0): Int =
        strings.mapNotNull { string ->
            indexOf(string = string, startIndex = startIndex).let {
                when (it) {
                    -1 -> null
                    else -> it
                }
            }
        }.minOrNull() ?: -1

/**
 * For "abc" with no match it gives 3.
 */
fun String.indexOfFirstOrEnd(strings: List<String>, startIndex: Int = 0): Int =
        indexOfFirst(strings = strings, startIndex = startIndex).let { index ->
            when {
                index < 0 -> length
                else -> index
            }
        }

/**
 * Joins a base URL and a path with exactly one '/' between them: "https://a.b" / "/c" gives
 * "https://a.b/c".
 */
operator fun String.div(path: String): String = trimEnd('/') + "/" + path.trimStart('/')
