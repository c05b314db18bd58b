/*
 * Returns copies of a TextStyle with a changed weight, the theme's dark grey colour, or a serif
 * font chosen for the current language; the receiver is left unchanged.
 */
package com.galvitor.ui.extensions

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.galvitor.ui.compose.compositions.LocalLanguage
import com.galvitor.ui.theme.darkGreyText
import com.galvitor.ui.theme.getSerifFont

fun TextStyle.bold(): TextStyle {
    return copy(fontWeight = FontWeight.Bold)
}

@Composable
fun TextStyle.darkGrey(): TextStyle {
    return copy(color = MaterialTheme.colors.darkGreyText)
}

fun TextStyle.normal(): TextStyle {
    return copy(fontWeight = FontWeight.Normal)
}

@Composable
fun TextStyle.serif(): TextStyle {
    // The font comes from the language in the composition, so this works only inside a
    // composition.
    return copy(fontFamily = getSerifFont(LocalLanguage.current))
}
