/*
 * Converts a nullable styling response into the Styling model, copying every field and renaming
 * caps, addBlackStrip and showDashes to their is-prefixed model names.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.StylingResponse
import com.galvitor.data.models.Styling

fun StylingResponse?.toModel(): Styling? =
    if (this != null) {
        Styling(
            fontSize = this.fontSize,
            verticalPosition = this.verticalPosition,
            paramFontSize = this.paramFontSize,
            fontFamily = this.fontFamily,
            paramFontFamily = this.paramFontFamily,
            characterSpacing = this.characterSpacing,
            textColor = this.textColor,
            isCaps = this.caps,
            marqueeSpeed = this.marqueeSpeed,
            isAddBlackStrip = this.addBlackStrip,
            isDashesShown = this.showDashes
        )
    } else {
        // A null response gives a null model, not a default Styling.
        null
    }
