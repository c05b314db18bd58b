package com.galvitor.ui.extensions

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

private val MARKUPS = listOf(
    Markup(
        identifier = '*',
        spanStyle = SpanStyle(fontWeight = FontWeight.Bold),
    ),
    Markup(
        identifier = '_',
        spanStyle = SpanStyle(fontStyle = FontStyle.Italic)
    ),
)

/**
 * Checked per identifier, so an unpaired '*' leaves '_' markers untouched.
 */
private fun cleanMarkups(input: String) =
    MARKUPS.fold(input) { carry: String, next: Markup ->
        carry.cleanUnpairedMarkups(next.identifier)
    }

// An odd number of markers means one is unpaired, so all markers of that kind are dropped
private fun String.cleanUnpairedMarkups(identifier: Char) = if (count { it == identifier } % 2 != 0) filterNot { it == identifier } else this

private fun getMarkup(character: Char) = MARKUPS.find { it.identifier == character }

/**
 * Example: "*a_b*" has one '_', which is dropped, giving "ab" in bold.
 */
fun String.toAnnotatedString() =
    buildAnnotatedString {
        val activeMarkups = mutableListOf<Markup>()

        // A marker opens its style; the next marker of the same kind closes it
        cleanMarkups(this@toAnnotatedString).forEach {
            val markup = getMarkup(it)
            if (markup != null) {
                // Styles nest: in "*a_b_c*" the '_' pair makes "b" bold italic inside the bold.
                if (markup !in activeMarkups) {
                    pushStyle(markup.spanStyle)
                    activeMarkups.add(markup)
                } else {
                    pop()
                    activeMarkups.remove(markup)
                }
            } else {
                append(it)
            }
        }
    }
