/*
 * Holds text styling values read by Gson; three boolean properties take their JSON keys from
 * SerializedName instead of their is-prefixed names.
 */
package com.galvitor.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves zero, false or null.
 */
data class Styling(
    val fontSize: Float = 0F,
    val verticalPosition: Float = 0F,
    val paramFontSize: Float = 0F,
    val fontFamily: String? = null,
    val paramFontFamily: String? = null,
    val characterSpacing: Float = 0F,
    val textColor: String? = null,
    @SerializedName("caps")
    val isCaps: Boolean = false,
    val marqueeSpeed: Float = 0F,
    @SerializedName("addBlackStrip")
    val isAddBlackStrip: Boolean = false,
    @SerializedName("showDashes")
    val isDashesShown: Boolean = false
)
