/*
 * Holds text styling values for Gson to read from JSON. The three boolean properties take their
 * JSON keys from @SerializedName. Every field has a default: zero for numbers, null for strings
 * and false for flags.
 */
package com.galvitor.core.models

import com.google.gson.annotations.SerializedName

data class Styling(
    val fontSize: Float = 0f,
    val verticalPosition: Float = 0f,
    val paramFontSize: Float = 0f,
    val fontFamily: String? = null,
    val paramFontFamily: String? = null,
    val characterSpacing: Float = 0f,
    val textColor: String? = null,
    @SerializedName("caps") val isCaps: Boolean = false,
    val marqueeSpeed: Float = 0f,
    @SerializedName("addBlackStrip") val isAddBlackStrip: Boolean = false,
    @SerializedName("showDashes") val isDashesShown: Boolean = false,
)
