package com.galvitor.core.ui.utilities

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.galvitor.core.ui.compose.localisedStringResource

/**
 * Loads a string resource and adds styling to words indicated with <b></b> tags.
 *
 * @param resId The resource ID.
 * @param formatArgs Format arguments for replacement in the resource String.
 */
@Composable
fun localisedStringResourceWithBoldTags(
    @StringRes resId: Int,
    vararg formatArgs: Any
): AnnotatedString {
    val case = localisedStringResource(resId, *formatArgs)

    // "a <b>b</b> c" splits to ["a ", "b", " c"]. A string starting with <b> yields an empty first
    // part, which keeps the plain/bold alternation aligned.
    val list: List<String> = case.split("<b>", "</b>")

    var isBold = false

    return buildAnnotatedString {
        // Parts alternate between plain and bold, starting with plain text.
        list.forEach { value ->
            if (isBold) {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(value)
                }
            } else {
                append(value)
            }
            // Both tags flip the state, so an unmatched or nested tag inverts bolding for the rest
            // of the string.
            isBold = !isBold
        }
    }
}
