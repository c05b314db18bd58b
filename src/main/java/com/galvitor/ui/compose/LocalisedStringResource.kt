/*
 * Resolves a string resource id, with optional format args, through the injected
 * LocalisationHelper. In reactive mode the text lives in remembered state and is localised again
 * each time the injected observer's data emits, while the lifecycle owner is active. Non-reactive
 * mode localises once and returns at once.
 */
package com.galvitor.ui.compose

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galvitor.android.modules.state.containers.LocalizationsResourceObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.config.Localization
import com.galvitor.utils.helper.LocalisationHelper
import org.koin.androidx.compose.get

@Composable
fun localisedStringResource(
    @StringRes id: Int,
    vararg args: Any,
    reactive: Boolean = true,
    observer: LocalizationsResourceObserver = get(),
    helper: LocalisationHelper = get(),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    context: Context = LocalContext.current
): String {

    // This path adds no observer, so changes to the localisation data appear only when the caller
    // recomposes.
    if (!reactive) {
        return if (args.isNotEmpty()) {
            helper.localise(context, id, *args)
        } else {
            helper.localise(context, id)
        }
    }

    // Stays empty until the observer first delivers a value.
    val result = remember {
        mutableStateOf("")
    }
    // Re-localise whenever the localisation data changes.
    DisposableEffect(observer, lifecycleOwner, helper, context, id, *args) {
        // The emitted Resource is never read; each emission only triggers a fresh localise call.
        val localisationObserver = Observer<Resource<Localization>> {
            result.value = if (args.isNotEmpty()) {
                helper.localise(context, id, *args)
            } else {
                helper.localise(context, id)
            }
        }
        observer.data.observe(lifecycleOwner, localisationObserver)
        // Runs on disposal and on any key change, so observers never pile up on the shared data.
        onDispose { observer.data.removeObserver(localisationObserver) }
    }
    return result.value
}
