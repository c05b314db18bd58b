/*
 * Swaps an XML android:hint that points to a string resource for the text LocalisationHelper
 * returns for that resource, once, while the view is constructed.
 */
package com.galvitor.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.galvitor.utils.helper.LocalisationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LocalizableEditText : AppCompatEditText, KoinComponent {

    /**
     * The helper is fetched from Koin on first use, which is the first localize call made with a
     * hint resource.
     */
    private val localisationHelper: LocalisationHelper by lazy {
        get()
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        localize(context, attrs)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        localize(context, attrs)
    }

    private fun localize(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // The result is 0 when the hint is a literal string or absent, so no lookup happens.
            val id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0)
            if (id > 0) {
                hint = localisationHelper.localise(context, id)
            }
        }
    }
}
