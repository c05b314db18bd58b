/*
 * Sets up a light Material colour set with black for every primary and secondary slot and a white
 * background, plus extra colours read as extensions on Colors.
 */
package com.galvitor.core.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val colourPalette = lightColors(
    primary = Color.Black,
    primaryVariant = Color.Black,
    secondary = Color.Black,
    secondaryVariant = Color.Black,
    background = Color.White
)

val Colors.informationBackground: Color
    /**
     * Since colourPalette comes from lightColors, isLight is true under it, so the second branch
     * and actionColor's black only apply with some other Colors.
     */
    @Composable get() = Color(if (isLight) 0xFFF1F1F1 else 0xFFCBCBCB)

val Colors.dropdownBorder: Color
    @Composable get() = Color(0xFFC5C5C5)

val Colors.contentFade: Color
    @Composable get() = Color(0x77000000)

val Colors.actionColor: Color
    @Composable get() = if (isLight) Color.White else Color.Black

val Colors.outlinedButtonBorderColor: Color
    @Composable get() = Color(0xFF999999)

val Colors.unchecked: Color
    @Composable get() = Color(0xFFF1F1F1)

val Colors.darkGreyText: Color
    @Composable get() = Color(0xFF666666)
