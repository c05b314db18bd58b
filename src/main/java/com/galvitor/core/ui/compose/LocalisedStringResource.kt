package com.galvitor.core.ui.compose

import android.content.Context

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.galvitor.core.resources.helper.LocalisationHelper
import com.galvitor.state.containers.LocalizationsResourceObserver

import org.koin.androidx.compose.get

/**
 * A composable function that returns a localized string based on the provided resource ID and optional arguments.
 *
 * @param resId The resource ID of the string to be localized.
 * @param args Optional arguments to be used for formatting the localized string.
 * @param observe Whether to observe changes in the localization resource.
 * @param observer The [LocalizationsResourceObserver] used to observe changes in the localization resource.
 * @param helper The [LocalisationHelper] used to retrieve localized strings.
 * @param owner The [LifecycleOwner] associated with the composable.
 * @param context The [Context] used to access resources.
 * @return The localized string.
 */
@Composable
fun localisedStringResource(
    @StringRes resId: Int,
    vararg args: Any,
    observe: Boolean = true,
    observer: LocalizationsResourceObserver = get(),
    helper: LocalisationHelper = get(),
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    context: Context = LocalContext.current
): String {
    // Without observing, the string is looked up directly on each composition and no observer is
    // registered.
    if (!observe) {
        return if (args.isNotEmpty()) helper.localise(
            context,
            resId,
            *args
        ) else helper.localise(context, resId)
    }
    // Remembered across recompositions. It holds an empty string until the observer first delivers
    // a value.
    var observedLocalisedString by remember { mutableStateOf("") }
    // Each delivery re-localises the string. Writing the state triggers recomposition with the new
    // text.
    DisposableEffect(observer, owner, helper, context, resId, *args) {
        val localisationObserver = Observer<Any?> {
            observedLocalisedString = if (args.isNotEmpty()) helper.localise(
                context,
                resId,
                *args
            ) else helper.localise(context, resId)
        }
        observer.data.observe(owner, localisationObserver)
        onDispose { observer.data.removeObserver(localisationObserver) }
    }
    return observedLocalisedString
}
