/*
 * Maps a nullable StylingResponse to the core Styling model, and yields null when the response
 * itself is null.
 */
@file:JvmName("StylingResponseKt")

package com.galvitor.network.models

import com.galvitor.core.models.Styling

fun StylingResponse?.toModel(): Styling? = this?.run {
    // Arguments are passed by position, so their order must match Styling's parameters, or
    // same-typed Float values would silently swap.
    Styling(
        fontSize,
        verticalPosition,
        paramFontSize,
        fontFamily,
        paramFontFamily,
        characterSpacing,
        textColor,
        caps,
        marqueeSpeed,
        addBlackStrip,
        showDashes
    )
}
