/*
 * Holds text display settings: numbers default to zero and flags to false, so only fontFamily,
 * paramFontFamily and textColor can be null.
 */
package com.galvitor.data.api.responses

data class StylingResponse(
        val fontSize:Float = 0f,
        val verticalPosition:Float = 0f,
        val paramFontSize:Float = 0f,
        val fontFamily:String? = null,
        val paramFontFamily:String? = null,
        val characterSpacing:Float = 0f,
        val textColor:String? = null,
        val caps:Boolean = false,
        val marqueeSpeed:Float = 0f,
        val addBlackStrip : Boolean = false,
        val showDashes:Boolean = false
)
