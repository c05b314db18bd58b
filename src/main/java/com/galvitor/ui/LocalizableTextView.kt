/*
 * Keeps the text localised: the android:text resource id is stored, and the text is re-resolved
 * through LocalisationHelper each time the shared localisation data emits a Success. The observer
 * is registered on attach and removed on detach. setTranslatedText swaps the id and shows the new
 * text at once.
 */
package com.galvitor.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.galvitor.android.modules.state.containers.LocalizationsResourceObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.config.Localization
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.utils.helper.LocalisationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LocalizableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr), KoinComponent {

    private val localisationObserver: LocalizationsResourceObserver by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        get()
    }

    private val localisationHelper: LocalisationHelper by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        get()
    }

    /**
     * The value is 0 for literal or missing text, and then showTranslatedText does nothing until
     * setTranslatedText gives an id.
     */
    private var resourceId: Int = attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0) ?: 0

    private val observer = object : Observer<Resource<Localization>> {
        override fun onChanged(resource: Resource<Localization>) {
            // States other than Success leave the current text untouched.
            if (resource is Resource.Success) showTranslatedText()
        }
    }

    private fun showTranslatedText() {
        if (resourceId > 0) {
            try {
                text = localisationHelper.localise(context, resourceId)
            } catch (expected: Exception) {
                MLog.log(expected)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is tied to no lifecycle, so onDetachedFromWindow must remove the
        // observer, or it outlives the view.
        localisationObserver.data.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        localisationObserver.data.removeObserver(observer)
    }

    fun setTranslatedText(resourceId: Int) {
        this.resourceId = resourceId
        showTranslatedText()
    }
}
