/*
 * Material button whose XML text resource is swapped, during construction, for the string from the
 * Koin-injected localisation helper, and setLocalisedText applies the same lookup at runtime.
 */
package com.galvitor.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.galvitor.utils.helper.LocalisationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class Button constructor(
        ctx: Context,
        attrs: AttributeSet? = null
) : MaterialButton(ctx, attrs), KoinComponent {

    private val localisationHelper by inject<LocalisationHelper>()

    init {
        // Replace the android:text resource with its localised value
        if (attrs != null) {
            val textRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","text", 0)
            // Zero is the fallback when the text attribute is missing or holds a literal string,
            // so such text is left as inflated.
            if (textRes > 0) {
                setLocalisedText(textRes)
            }
        }
    }

    fun setLocalisedText(@StringRes textId: Int) {
        text = localisationHelper.localise(context, textId)
    }
}
