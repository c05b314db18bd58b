/*
 * Converts light markup into an AnnotatedString, with asterisks for bold and underscores for
 * italic. Any marker that occurs an odd number of times is first stripped entirely. Each remaining
 * marker then toggles its style: one occurrence pushes the style onto the builder, and the next
 * pops the builder's top style.
 */
package com.galvitor.core.ui.extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

private val MARKUPS = listOf(
    Markup(identifier = '*', spanStyle = SpanStyle(fontWeight = FontWeight.Bold)),
    Markup(identifier = '_', spanStyle = SpanStyle(fontStyle = FontStyle.Italic))
)

/**
 * Formats markup into a styled [AnnotatedString]
 *
 * @return a [AnnotatedString]
 */
fun String.toAnnotatedString(): AnnotatedString {
    val string = cleanMarkups(this).toCharArray()
    val builder: AnnotatedString.Builder = AnnotatedString.Builder()
    val activeMarkups: MutableList<Markup> = mutableListOf()

    string.forEach {
        val newMarkup: Markup? = getMarkup(char = it)
        when {
            newMarkup == null -> {
                builder.append(char = it)
            }
            // A marker seen while its style is inactive opens that style, and its next occurrence
            // closes it. For example, "*hi*" yields "hi" in bold, with no asterisks kept.
            newMarkup !in activeMarkups -> {
                activeMarkups.add(newMarkup)
                builder.pushStyle(style = newMarkup.spanStyle)
            }
            else -> {
                activeMarkups.remove(newMarkup)
                builder.pop()
            }
        }
    }

    return builder.toAnnotatedString()
}

private fun cleanMarkups(string: String): String {
    var cleaned: String = string
    MARKUPS.forEach { markup ->
        cleaned = cleanUnpairedMarkups(string = cleaned, char = markup.identifier)
    }
    return cleaned
}

// Removes every occurrence of the marker when it appears an odd number of times.
private fun cleanUnpairedMarkups(string: String, char: Char): String {
    // For example, "a*b" has one asterisk, an odd count, so it becomes "ab" with no bold. "*a*b*"
    // loses all three asterisks.
    val count: Int = string.count { it == char }
    return when {
        count % 2 != 0 -> {
            string.filterNot { it == char }
        }
        else -> {
            string
        }
    }
}

private fun getMarkup(char: Char): Markup? {
    return MARKUPS.firstOrNull { it.identifier == char }
}
