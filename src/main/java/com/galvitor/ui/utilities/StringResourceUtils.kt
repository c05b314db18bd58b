/*
 * Turns a localised, formatted string resource into styled text, making the parts wrapped in <b>
 * and </b> bold.
 */
package com.galvitor.ui.utilities

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.galvitor.ui.compose.localisedStringResource

@Composable
fun localisedStringResourceWithBoldTags(
    @StringRes id: Int,
    vararg formatArgs: Any
): AnnotatedString {
    // Both tags act as plain separators, so "Pay <b>now</b> please" splits into "Pay ", "now", "
    // please"; a string without tags gives one segment and stays plain.
    val strings = localisedStringResource(
        id,
        *formatArgs,
    ).split(
        "<b>",
        "</b>",
    )

    // Every odd segment lies between <b> and </b> and is rendered bold.
    return buildAnnotatedString {
        strings.forEachIndexed { index, s ->
            if (index % 2 != 0) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(s)
                }
            } else append(s)
        }
    }
}
