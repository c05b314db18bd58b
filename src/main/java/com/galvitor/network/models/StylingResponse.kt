/*
 * Carries text-styling values from the network layer; each property defaults to zero, false or
 * null, so callers may omit any of them.
 */
package com.galvitor.network.models

data class StylingResponse(
    val fontSize: Float = 0f,
    val verticalPosition: Float = 0f,
    val paramFontSize: Float = 0f,
    val fontFamily: String? = null,
    val paramFontFamily: String? = null,
    val characterSpacing: Float = 0f,
    val textColor: String? = null,
    val caps: Boolean = false,
    val marqueeSpeed: Float = 0f,
    val addBlackStrip: Boolean = false,
    val showDashes: Boolean = false
)
