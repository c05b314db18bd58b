/*
 * An edit text whose XML hint, when given as a resource reference, is replaced during construction
 * by the text LocalisationHelper returns for that resource id. The helper is injected through
 * Koin, so Koin must be started before this view is inflated.
 */
package com.galvitor.android.config

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.galvitor.core.resources.helper.LocalisationHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocalizableEditText : AppCompatEditText, KoinComponent {

    private val localisationHelper: LocalisationHelper by inject()

    /**
     * This constructor and the context-plus-defStyleAttr one pass null attrs, so localize does
     * nothing and no hint is localised.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, defStyleAttr: Int) : this(context, null, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        localize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        localize(context, attrs)
    }

    // Replaces a hint given as a resource with its localised text
    private fun localize(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // This yields 0 when the hint is absent or written as a literal string rather than a
            // reference, so the check below skips localising.
            val attributeKeyId = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android",
                "hint",
                0
            )

            if (attributeKeyId > 0)
                hint = localisationHelper.localise(context, attributeKeyId)
        }
    }
}
