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
        var activeMarkup: Markup? = null

        // A marker opens its style; the next marker of any kind closes the open style
        cleanMarkups(this@toAnnotatedString).forEach {
            if (getMarkup(it) != null) {
                // Styles never nest: in "*a_b_c*" the first '_' closes bold and the second opens
                // italic.
                if (activeMarkup == null) {
                    pushStyle(getMarkup(it)!!.spanStyle)
                    activeMarkup = getMarkup(it)
                } else {
                    pop()
                    activeMarkup = null
                }
            } else {
                append(it)
            }
        }
    }
