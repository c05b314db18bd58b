/*
 * Shows the localised string for a resource id and refreshes it each time the shared localisation
 * data reports a successful load. The id comes from android:text in layout XML or from
 * setTranslatedText. The observer is registered only while the view is attached to a window and is
 * removed on detach.
 */
package com.galvitor.core.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.galvitor.core.models.config.Localization
import com.galvitor.core.resources.helper.LocalisationHelper
import com.galvitor.state.containers.LocalizationsResourceObserver
import com.galvitor.state.containers.Resource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class LocalizableTextView
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr), KoinComponent
{
    private val localisationObserver: LocalizationsResourceObserver by inject()
    private val localisationHelper: LocalisationHelper by inject()

    private var resourceId: Int = 0

    private val observer = Observer<Resource<Localization>> {
        if (it is Resource.Success)
        {
            showTranslatedText()
        }
    }

    init
    {
        // Reads the resource id referenced by android:text; it falls back to 0 when the attribute
        // is missing or holds a literal string, and 0 turns translation off.
        resourceId = attrs
            ?.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0)
            ?: 0
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        localisationObserver.data.observeForever(this.observer)
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        localisationObserver.data.removeObserver(this.observer)
    }

    private fun showTranslatedText()
    {
        // A zero id leaves the current text untouched, and a failure in localise is logged while
        // the existing text stays.
        if (resourceId > 0)
        {
            try
            {
                text = localisationHelper.localise(context, resourceId)
            }
            catch (e: Exception)
            {
                Timber.e(e)
            }
        }
    }

    // Translates right away instead of waiting for the next successful load.
    fun setTranslatedText(resId: Int) {
        resourceId = resId
        showTranslatedText()
    }
}
