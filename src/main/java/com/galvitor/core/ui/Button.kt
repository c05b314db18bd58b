/*
 * A MaterialButton whose XML android:text resource id is replaced by the string from the injected
 * LocalisationHelper; setLocalisedText applies the same lookup for ids set in code.
 */
package com.galvitor.core.ui

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.StringRes

import com.google.android.material.button.MaterialButton
import com.galvitor.core.resources.helper.LocalisationHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class Button(
    ctx: Context,
    attrs: AttributeSet? = null
) : MaterialButton(ctx, attrs), KoinComponent {

    /**
     * Resolved by Koin on first access, which can happen during init.
     */
    private val localisationHelper: LocalisationHelper by inject()

    init {
        if (attrs != null) {
            val textId = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android",
                "text",
                0
            )
            // A result of 0 means the attribute was absent or not a resource reference, so the
            // inflated text is kept.
            if (textId > 0) {
                setLocalisedText(textId)
            }
        }
    }

    fun setLocalisedText(@StringRes resId: Int) {
        text = localisationHelper.localise(context, resId)
    }
}
