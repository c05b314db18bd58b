/*
 * Builds the app's Material colour set: a light palette that is black in every primary and
 * secondary slot on a white background, plus extension properties on Colors that return fixed ARGB
 * colours for particular UI parts. Only informationBackground and actionColor depend on the
 * palette, via isLight; with colourPalette, built by lightColors, they take the light branch.
 */
package com.galvitor.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val colourPalette: Colors = lightColors(
    primary = Color.Black,
    primaryVariant = Color.Black,
    secondary = Color.Black,
    secondaryVariant = Color.Black,
    background = Color.White
)

val Colors.menuTop: Color
    @Composable
    get() = Color(0xFFF1F2F3)

val Colors.menuTitle: Color
    @Composable
    get() = Color(0xFF989898)

val Colors.menuGender: Color
    @Composable
    get() = Color(0xFFC5C5C5)

val Colors.darkGreyText: Color
    @Composable
    get() = Color(0xFF666666)

val Colors.lightGreyText: Color
    @Composable
    get() = Color(0xFF999999)

val Colors.placeholder: Color
    @Composable
    get() = Color(0xFFF1F1F1)

val Colors.dropdownBorder: Color
    @Composable
    get() = Color(0xFFC5C5C5)

val Colors.searchBarBackground: Color
    @Composable
    get() = Color(0xFFD6D6D6)

val Colors.informationBackground: Color
    @Composable
    get() = if (isLight) Color(0xFFF1F1F1) else Color(0xFFCBCBCB)

val Colors.envDebugColour: Color
    @Composable
    get() = Color(0xFF990099)

val Colors.unchecked: Color
    @Composable
    get() = Color(0xFFF1F1F1)

val Colors.actionColor: Color
    @Composable
    get() = if (isLight) Color.White else Color.Black

val Colors.contentFade: Color
    /**
     * The alpha byte 0x77 is 119 of 255, so this is black at about 47% opacity.
     */
    @Composable
    get() = Color(0x77000000)

val Colors.outlinedButtonBorderColor: Color
    @Composable
    get() = Color(0xFF999999)
